/*
 * Renders each coupon-claimant map by passing its wxHeadimage, name, statusName and withTime
 * values to RedPacketDetailActivityAdapter.memberRow. Both lists therefore share the item_member
 * layout and its row reuse. A missing key gives a null text.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.AlvaTix.UKeBao.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 领取卡券的会员：头像、名字、状态、领取时间
 */
public class CardDetailAdapter extends MyBaseAdapter<Map<String, String>> {

	public CardDetailAdapter(Context context, List<Map<String, String>> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> map = getItem(position);
		return RedPacketDetailActivityAdapter.memberRow(mInflater, convertView, parent, map.get("wxHeadimage"),
				map.get("name"), map.get("statusName"), map.get("withTime"));
	}
}
