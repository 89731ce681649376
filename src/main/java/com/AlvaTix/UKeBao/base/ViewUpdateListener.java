/*
 * Callbacks for refreshing views with an object, optionally keyed by a query string or an int
 * type.
 */
package com.AlvaTix.UKeBao.base;

public interface ViewUpdateListener {
	/**
	 *更新视图
	 * */
	public void updateViews(Object object);
	
	/**
	 *更新视图 key 查询条件
	 * */
	public void updateViews(String key,Object object);
	
	/**
	 * lv更新视图
	 * */
	public void updateView(Object object,int type);
	
}
