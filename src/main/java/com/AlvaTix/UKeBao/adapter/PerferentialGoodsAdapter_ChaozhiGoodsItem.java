/*
 * Shows discounted goods, each a map with the keys goodsImgs, id, name, marketPrice, discount,
 * number, integral and realPrice. Each row's button posts the item's id to the server with
 * isChangeDate set to true. When the JSON reply has success true, that row is removed from the
 * list and the view is redrawn. notifiy swaps in a whole new list.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseImageAdapter;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PerferentialGoodsAdapter_ChaozhiGoodsItem extends BaseImageAdapter<Map<String, String>> {

	private Context context;
	private ViewHolder viewHolder;
	class ViewHolder {
		public ImageView goodsImgs;
		public TextView name;
		public TextView marketPrice;
		public TextView discount, status;
		public TextView number;
		public TextView realPrice;
		public TextView integral;
		public Button btn_delece_good;
	}

	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	private String goods_id;
	private ListView listview;

	/**
	 * mList is the list given to the constructor, so clearing it also empties the caller's list
	 * before the new items are copied in.
	 */
	public void notifiy(List<Map<String, String>> lists) {
		mList.clear();
		mList.addAll(lists);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.itme_chaojinshangpin_preferentialgoodsactivity, null);
			viewHolder = new ViewHolder();
			viewHolder.goodsImgs = (ImageView) convertView.findViewById(R.id.iv_product_photo);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.store_price);
			viewHolder.discount = (TextView) convertView.findViewById(R.id.tv_product_has_sold_detail);
			viewHolder.number = (TextView) convertView.findViewById(R.id.tv_stock_product_detail);
			viewHolder.realPrice = (TextView) convertView.findViewById(R.id.buy_price);
			viewHolder.integral = (TextView) convertView.findViewById(R.id.discount_price);
			viewHolder.btn_delece_good = (Button) convertView.findViewById(R.id.btn_delece_good);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String path = mList.get(position).get("goodsImgs");
		// FIT_XY stretches the image to fill the view, whatever its aspect ratio.
		viewHolder.goodsImgs.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.displayImage(path, viewHolder.goodsImgs, options);
		goods_id = mList.get(position).get("id");
		
		//点击去掉商品
		viewHolder.btn_delece_good.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleGoods();
			}
			
		// The listener is set again on every bind, so a recycled row's button always acts on the
		// position it now shows.
		private void deleGoods() {
			// The map itself is captured before the request, so the later removal finds this exact
			// row even if the list's indexes have shifted while the request was in flight.
			final Map<String, String> row = mList.get(position);
			RequestParams params = new RequestParams();
			final String goods_id = mList.get(position).get("id");
			params.put("id", goods_id);
			params.put("isChangeDate", Boolean.valueOf(true));
			
			// The reply is parsed as JSON; a network or HTTP failure only shows a toast and leaves
			// the list unchanged.
			AsyncHttp.post("https://www.shop.example/product!changeProductDiscount.do", params, new JsonHttpResponseHandler(){

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
						try {
							// The value of "msg" is thrown away, but if the key is missing
							// getString throws JSONException, so no toast appears and the row
							// stays.
							response.getString("msg");
							boolean result  = response.getBoolean("success");
							if (result) {
								Toast.makeText(context, "撤销成功", Toast.LENGTH_SHORT).show();
								// Removal is by object, not by index, which matches the row
								// captured above; notifyDataSetChanged then redraws without it.
								mList.remove(row);
								PerferentialGoodsAdapter_ChaozhiGoodsItem.this.notifyDataSetChanged();
							} else {
								
								Toast.makeText(context, "撤销失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}});
		
		}});
		
		viewHolder.name.setText(mList.get(position).get("name"));
		viewHolder.marketPrice.setText(mList.get(position).get("marketPrice") + "元");
		// Each field gets a unit suffix, e.g. discount "8.5" shows as "8.5折". A missing key prints
		// as "null" followed by the suffix.
		viewHolder.discount.setText(mList.get(position).get("discount") + "折");
		viewHolder.number.setText(mList.get(position).get("number") + "件");
		viewHolder.integral.setText(mList.get(position).get("integral") + "积分");
		viewHolder.realPrice.setText(mList.get(position).get("realPrice") + "元");
		return convertView;
	}

	/**
	 * The caller's list replaces the empty list set at the field, so both share one object from
	 * here on.
	 */
	public PerferentialGoodsAdapter_ChaozhiGoodsItem(Context context, List<Map<String, String>> list) {
		super(context, list);
		mList = list;
		this.context = context;
	}

}
