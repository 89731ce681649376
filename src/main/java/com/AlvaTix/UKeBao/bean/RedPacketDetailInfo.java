/*
 * Plain holder for one claim record, filled by field name; points and time stay strings.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 红包的一条领取记录：receive!receiveList.do 的 rows（fastjson 按字段名解析）
 */
public class RedPacketDetailInfo {

	public String name;// 领取会员
	public String wxHeadimage;// 会员头像
	public String integral;// 领到的积分
	public String receiveTime;// 领取时间
}
