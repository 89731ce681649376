/*
 * Binds each RedPacketManagerInfo to an item_redpacket_manager row: the image loaded through
 * ImagLoadUtils, the packet text, and a summary of what remains.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.MyBaseAdapter;
import com.AlvaTix.UKeBao.bean.RedPacketManagerInfo;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;

import java.util.List;

/**
 * 红包列表：图片、内容、剩余个数和剩余积分
 */
public class RedPacketManageActivityAdapter extends MyBaseAdapter<RedPacketManagerInfo> {

	public RedPacketManageActivityAdapter(Context context, List<RedPacketManagerInfo> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_redpacket_manager, parent, false);
		}
		RedPacketManagerInfo info = getItem(position);
		// Remaining values come before totals. For example, 3 of 10 packets and 40 of 100 points
		// left reads 剩余3/10个  40/100积分.
		ImagLoadUtils.setImage(info.getImage(), (ImageView) convertView.findViewById(R.id.iv_redpacket_image));
		((TextView) convertView.findViewById(R.id.tv_redpacket_context)).setText(info.getContext());
		((TextView) convertView.findViewById(R.id.tv_redpacket_left)).setText("剩余" + info.getSurplusCount() + "/"
				+ info.getCount() + "个  " + info.getSurplusQuota() + "/" + info.getIntegralQuota() + "积分");
		return convertView;
	}
}
