/*
 * Plain holder for one notification, filled through its public fields; every value is a string.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 一条积分通知（NotifyIntegralDialogAdapter 的一行）
 */
public class NotifyInfo {

	public String title;// 标题
	public String context;// 内容
	public String addTime;// 时间
}
