/*
 * Lists the products of one exchange order, one row per ProductLists item, each with its image,
 * name, settlement price and count. Row views are reused through a ViewHodler stored in the view's
 * tag. The first row also shows the order number. The last row also shows a total: the sum of real
 * price times count over every item.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseImageAdapter;
import com.AlvaTix.UKeBao.bean.ProductLists;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailFromSearchAdapter extends BaseImageAdapter<ProductLists> {

	private List<ProductLists> rowList = new ArrayList<ProductLists>();
	private ViewHodler mHolder;
	/**
	 * Reset to zero and summed again each time the last row is bound, so scrolling never adds the
	 * same total twice.
	 */
	private Double infactPriceAll = 0.00;
	private Context mcontext;

	public ExchangeDetailFromSearchAdapter(Context context, List<ProductLists> list) {
		super(context, list);
		// The caller's list object is kept, not copied, so later changes to it show on the next
		// redraw.
		rowList = list;
		mcontext = context;
	}

	

	public static class ViewHodler {
		public ImageView imgage;
		public TextView orderName;
		public TextView orderPrice;
		public TextView orderCount;
		public TextView goodsCount;
		public TextView infactPrice;
		public LinearLayout framLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Child views are looked up only when a fresh row is inflated; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			mHolder = new ViewHodler();
			convertView = inflater.inflate(R.layout.item_listview_exchangedetail_activity, null);
			mHolder.imgage = (ImageView) convertView.findViewById(R.id.image_listView_exchangDetail_Activity);
			mHolder.orderName = (TextView) convertView.findViewById(R.id.goodsName_listView_exchangDetail_Activity);
			mHolder.orderPrice = (TextView) convertView.findViewById(R.id.goodsPrice_listView_exchangDetail_Activity);
			mHolder.orderCount = (TextView) convertView.findViewById(R.id.orderCount_listView_exchangDetail_Activity);
			mHolder.goodsCount = (TextView) convertView.findViewById(R.id.goodsCount_listView_exchangDetail_Activity);
			mHolder.infactPrice = (TextView) convertView.findViewById(R.id.infactPrice_listView_exchangDetail_Activity);
			mHolder.framLayout = (LinearLayout) convertView.findViewById(R.id.linerout_itemListView_ExhangeDetailActivity);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHodler) convertView.getTag();
		}
		// Only the first image in goodsImgs is shown, so every item needs at least one entry
		// there.
		imageLoader.displayImage(rowList.get(position).goodsImgs.get(0), mHolder.imgage, options);
		mHolder.orderName.setText(""+rowList.get(position).getName());
		// The order number is shown once, above the first row; every other row hides it, because a
		// recycled row may still have it showing.
		if (position==0) {
			mHolder.orderCount.setText("订单号  "+rowList.get(position).getNo());
			mHolder.orderCount.setVisibility(View.VISIBLE);
		} else {
			mHolder.orderCount.setVisibility(View.GONE);
		}
		mHolder.orderPrice.setText("结算价"+rowList.get(position).getRealPrice());
		if (position+1==rowList.size()) {
			infactPriceAll = 0.00;
			for (ProductLists item : rowList) {
				infactPriceAll += Double.parseDouble(item.getRealPrice()) * Double.parseDouble(item.getCount());
			}
			mHolder.infactPrice.setText("￥　"+infactPriceAll+"元");
			mHolder.framLayout.setVisibility(View.VISIBLE);
		} else {
			// Hidden on every row but the last, since recycled rows can still have the total block
			// showing.
			mHolder.framLayout.setVisibility(View.GONE);
		}
		mHolder.goodsCount.setText("X"+rowList.get(position).getCount());
		
		return convertView;
	}

}
