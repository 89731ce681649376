/*
 * Store account data returned inside LoginInfo.rows. Every value, including the numeric ratios
 * integralScale and recharge, arrives as a string and must be parsed by the caller.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 登录返回的商家信息
 */
public class RowsInfo {

	public String token;

	/**
	 * 商家账号 id
	 */
	public String id;

	public String phone;

	public String businessStoreId;

	/**
	 * 消费100送多少积分
	 */
	public String integralScale;

	/**
	 * 现金换积分的比例
	 */
	public String recharge;

	/**
	 * 客服电话
	 */
	public String companyTel;

	/**
	 * 店铺状态：none 未申请，review 审核中，refused 审核未通过，approved 已通过
	 */
	public String storeStatus;

	/**
	 * 审核未通过的原因
	 */
	public String feedBack;
}
