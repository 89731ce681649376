/*
 * One red packet in the list, with public fields that fastjson fills by name and getters that
 * return them unchanged. total is the only private field, read and written through getTotal and
 * setTotal.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 红包列表的一项：showmanship!storeRedbagList.do 的 rows（fastjson 按字段名解析），
 * total 为列表总数，由界面设置。
 */
public class RedPacketManagerInfo {

	public int id;// 红包ID
	public String context;// 内容
	public String image;// 红包图片
	public int count;// 红包总个数
	public String surplusCount;// 红包剩余个数
	public String integralQuota;// 总积分
	public String surplusQuota;// 剩余积分
	/**
	 * Whole-list size kept on each item so that a list row can read it without the list itself.
	 */
	private int total;

	public int getId() {
		return id;
	}

	public String getContext() {
		return context;
	}

	public String getImage() {
		return image;
	}

	public int getCount() {
		return count;
	}

	public String getSurplusCount() {
		return surplusCount;
	}

	public String getIntegralQuota() {
		return integralQuota;
	}

	public String getSurplusQuota() {
		return surplusQuota;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
