/*
 * Holds one exchange record for display: nickname, user number, amount, date and order number as
 * strings, plus a user icon Drawable. The fields are public and are also exposed through getters
 * and setters, so both routes change the same values. toString lists the five strings but leaves
 * out the icon.
 */
package com.AlvaTix.UKeBao.bean;

import android.graphics.drawable.Drawable;

public class ExchangeRecordInfo {
	
	public String nickName;
	public String userNumber;
	public String exchangeAmount;
	public String exchangeDate;
	public String orderNumber;
	public Drawable userIcon;
	
	/**
	 * Stores each argument as given, with no parsing or null checks, so the amount and the date
	 * stay in whatever text form the caller supplies.
	 */
	public ExchangeRecordInfo(String nickName, String userNumber,
			String exchangeAmount, String exchangeDate, String orderNumber,
			Drawable userIcon) {
		super();
		this.nickName = nickName;
		this.userNumber = userNumber;
		this.exchangeAmount = exchangeAmount;
		this.exchangeDate = exchangeDate;
		this.orderNumber = orderNumber;
		this.userIcon = userIcon;
	}
	
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getUserNumber() {
		return userNumber;
	}
	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}
	public String getExchangeAmount() {
		return exchangeAmount;
	}
	public void setExchangeAmount(String exchangeAmount) {
		this.exchangeAmount = exchangeAmount;
	}
	public String getExchangeDate() {
		return exchangeDate;
	}
	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public Drawable getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(Drawable userIcon) {
		this.userIcon = userIcon;
	}

	@Override
	public String toString() {
		return "ExchangeRecordInfo [nickName=" + nickName + ", userNumber="
				+ userNumber + ", exchangeAmount=" + exchangeAmount
				+ ", exchangeDate=" + exchangeDate + ", orderNumber="
				+ orderNumber + "]";
	}
	
	

}
