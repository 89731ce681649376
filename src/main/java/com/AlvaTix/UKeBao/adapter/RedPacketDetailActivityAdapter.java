/*
 * Lists members who claimed a red packet and owns the shared memberRow helper that
 * CardDetailAdapter also calls. getView turns each RedPacketDetailInfo into a head image, a name,
 * a state text and the receive time. For example, integral 5 shows as +5积分. memberRow then
 * inflates or reuses the item_member row.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.MyBaseAdapter;
import com.AlvaTix.UKeBao.bean.RedPacketDetailInfo;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;

import java.util.List;

/**
 * 领取红包的会员：头像、名字、领到的积分、领取时间
 */
public class RedPacketDetailActivityAdapter extends MyBaseAdapter<RedPacketDetailInfo> {

	public RedPacketDetailActivityAdapter(Context context, List<RedPacketDetailInfo> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketDetailInfo info = getItem(position);
		return memberRow(mInflater, convertView, parent, info.wxHeadimage, info.name, "+" + info.integral + "积分",
				info.receiveTime);
	}

	/**
	 * 会员一行（item_member），卡券详情也用
	 */
	static View memberRow(LayoutInflater inflater, View convertView, ViewGroup parent, String head,
			String name, String state, String time) {
		// A recycled row is reused as is. Any convertView passed in must come from item_member,
		// because the ids below are looked up on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_member, parent, false);
		}
		// All four views are set on every call, so a reused row never keeps the previous member's
		// text.
		ImagLoadUtils.setImage(head, (ImageView) convertView.findViewById(R.id.iv_member_head));
		((TextView) convertView.findViewById(R.id.tv_member_name)).setText(name);
		((TextView) convertView.findViewById(R.id.tv_member_state)).setText(state);
		((TextView) convertView.findViewById(R.id.tv_member_time)).setText(time);
		return convertView;
	}
}
