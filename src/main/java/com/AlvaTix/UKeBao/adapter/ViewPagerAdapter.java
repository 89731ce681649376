/*
 * Pages over a list of views built by the caller. Each view is added to the container when its
 * page is created and removed when the page is destroyed.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的页面适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List<View> list;

	public ViewPagerAdapter(Context context, List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before the same position
		// is created again.
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
