/*
 * Plain row holder that fastjson fills through its public fields; all three values stay as the
 * server's strings.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 现金、积分记录的一行：businessStoreCashLog!listByPage.do、businessStoreIntegralLog!listByPage.do
 * 的 rows（fastjson 按字段名解析）
 */
public class CashRecordInfo {

	public String createTime;// 时间
	public String quota;// 金额（元）或积分，支出为负
	public String remark;// 用途
}
