/*
 * Holds only the card number and bank name nested under rows.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 银行卡界面读取的店铺信息：businessStore!getById.do 的回答（fastjson 按字段名解析），只取银行卡
 */
public class BankInfo {

	public Rows rows;

	public static class Rows {
		public String bankNo;// 卡号
		public String bankName;// 开户银行
	}
}
