/*
 * Binds CashRecordInfo entries to item_cash_record rows showing time, amount and remark, and
 * serves both the cash and the points record screens. A ViewHolder is kept in each row's tag, so
 * recycled rows skip the findViewById calls.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.MyBaseAdapter;
import com.AlvaTix.UKeBao.bean.CashRecordInfo;

import java.util.List;

/**
 * 现金、积分记录列表：时间、金额、用途
 */
public class CashRecordAdapter extends MyBaseAdapter<CashRecordInfo> {

	public CashRecordAdapter(Context mContext, List<CashRecordInfo> dataList) {
		super(mContext, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflated with a null parent, so layout params on the root of item_cash_record are
			// not applied.
			convertView = mInflater.inflate(R.layout.item_cash_record, null);
			mHolder.time = (TextView) convertView.findViewById(R.id.tv_record_time);
			mHolder.number = (TextView) convertView.findViewById(R.id.tv_record_number);
			mHolder.remark = (TextView) convertView.findViewById(R.id.tv_record_remark);
			convertView.setTag(mHolder);
		} else {
			// A recycled view is expected to carry the ViewHolder set above. A view without that
			// tag would fail the cast.
			mHolder = (ViewHolder) convertView.getTag();
		}
		CashRecordInfo info = dataList.get(position);
		mHolder.time.setText(info.createTime);
		mHolder.number.setText(info.quota);
		mHolder.remark.setText(info.remark);
		return convertView;
	}

	public static class ViewHolder {
		public TextView time, number, remark;
	}
}
