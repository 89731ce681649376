/*
 * Carries one red packet's data between screens as a Parcelable. Callers fill it through the
 * setters, and Android rebuilds it on the other side through CREATOR and the private Parcel
 * constructor. writeToParcel and that constructor must handle the same fields in the same order:
 * two ints, then five strings.
 */
package com.AlvaTix.UKeBao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在界面之间传递的红包数据
 */
public class LanBean implements Parcelable {

	private int ids;// 红包ID
	private int count;// 红包总个数
	private String surplusCount;// 红包剩余个数
	private String imageUrl;// 红包图片
	private String context;// 内容
	private String integralQuota;// 总积分
	private String surplusQuota;// 剩余积分

	public LanBean() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Reordering or adding a field on one side
	 * only makes every later field read the wrong value.
	 */
	private LanBean(Parcel in) {
		ids = in.readInt();
		count = in.readInt();
		surplusCount = in.readString();
		imageUrl = in.readString();
		context = in.readString();
		integralQuota = in.readString();
		surplusQuota = in.readString();
	}

	public void setIds(int ids) {
		this.ids = ids;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSurplusCount(String surplusCount) {
		this.surplusCount = surplusCount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setIntegralQuota(String integralQuota) {
		this.integralQuota = integralQuota;
	}

	public void setSurplusQuota(String surplusQuota) {
		this.surplusQuota = surplusQuota;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ids);
		dest.writeInt(count);
		dest.writeString(surplusCount);
		dest.writeString(imageUrl);
		dest.writeString(context);
		dest.writeString(integralQuota);
		dest.writeString(surplusQuota);
	}

	/**
	 * Required by the Parcelable contract; Android finds this static field by its name to turn a
	 * Parcel back into a LanBean.
	 */
	public static final Creator<LanBean> CREATOR = new Creator<LanBean>() {
		@Override
		public LanBean createFromParcel(Parcel in) {
			return new LanBean(in);
		}

		@Override
		public LanBean[] newArray(int size) {
			// Returns an empty array of the requested size, as typed arrays of the class require.
			return new LanBean[size];
		}
	};
}
