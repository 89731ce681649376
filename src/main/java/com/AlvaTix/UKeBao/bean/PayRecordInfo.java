/*
 * Holds one payment record for display: user nickname, phone number, amount spent, payment time
 * and order status as strings, plus a user icon Drawable. The public fields and the getter/setter
 * pairs reach the same values. The order-status accessors are spelled getorderState and
 * setorderState, with a lowercase o. Unlike ExchangeRecordInfo, toString includes the icon,
 * printed through the Drawable's own toString.
 */
package com.AlvaTix.UKeBao.bean;

import android.graphics.drawable.Drawable;

public class PayRecordInfo {
	
	public String userName;//用户昵称
	public String userPhoneNumber;//用户手机号
	public String recordAmount;//消费金额
	public String payRecordDate;//消费时间
	public String orderState;//订单状态
	public Drawable userIcon;
	
	
	/**
	 * Stores each argument as given, with no checks, so the amount and the time keep the caller's
	 * text form.
	 */
	public PayRecordInfo(String userName, String userPhoneNumber,
			String recordAmount, String payRecordDate, String orderState,
			Drawable userIcon) {
		super();
		this.userName = userName;
		this.userPhoneNumber = userPhoneNumber;
		this.recordAmount = recordAmount;
		this.payRecordDate = payRecordDate;
		this.orderState = orderState;
		this.userIcon = userIcon;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhoneNumber() {
		return userPhoneNumber;
	}
	public void setUserPhoneNumber(String userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}
	public String getRecordAmount() {
		return recordAmount;
	}
	public void setRecordAmount(String recordAmount) {
		this.recordAmount = recordAmount;
	}
	public String getPayRecordDate() {
		return payRecordDate;
	}
	public void setPayRecordDate(String payRecordDate) {
		this.payRecordDate = payRecordDate;
	}
	public String getorderState() {
		return orderState;
	}
	public void setorderState(String orderState) {
		this.orderState = orderState;
	}
	public Drawable getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(Drawable userIcon) {
		this.userIcon = userIcon;
	}

	@Override
	public String toString() {
		return "PayRecordInfo [userName=" + userName + ", userPhoneNumber="
				+ userPhoneNumber + ", recordAmount=" + recordAmount
				+ ", payRecordDate=" + payRecordDate + ", orderState="
				+ orderState + ", userIcon=" + userIcon + "]";
	}
	

}
