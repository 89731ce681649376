/*
 * Keeps the caller's list and a LayoutInflater for subclasses. A null list reports zero rows,
 * getItem reads straight from the list, and the item id is the row position.
 */
package com.AlvaTix.UKeBao.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：数据为传入的列表本身，子类实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes appear after notifyDataSetChanged.
	 */
	protected List<T> dataList;
	protected LayoutInflater mInflater;

	public MyBaseAdapter(Context context, List<T> dataList) {
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
