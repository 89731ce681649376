/*
 * Fills one item_card_list row per coupon map from string values. It builds the face value, the
 * spending threshold and the issued, claimed and used counts.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.MyBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 卡券列表：面额、使用门槛、发放/领取/使用张数
 */
public class CardListAdapter extends MyBaseAdapter<Map<String, String>> {

	public CardListAdapter(Context context, List<Map<String, String>> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given. Child views are looked up by id on every call
		// rather than held in a tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_card_list, parent, false);
		}
		Map<String, String> map = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_card_price)).setText(map.get("price") + "元");
		((TextView) convertView.findViewById(R.id.tv_card_deduction)).setText("消费满" + map.get("deduction") + "元可使用");
		((TextView) convertView.findViewById(R.id.tv_card_counts)).setText("发放" + map.get("getLimit")
				+ "张  已领" + map.get("menberGetCount") + "张  已使用" + map.get("menberUseCount") + "张");
		// A missing key is concatenated as the text null. For example, price 10 and deduction 100
		// show 10元 and 消费满100元可使用.
		return convertView;
	}
}
