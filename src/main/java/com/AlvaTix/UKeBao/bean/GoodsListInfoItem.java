/*
 * Plain holder for one goods entry: public string fields and no methods.
 */
package com.AlvaTix.UKeBao.bean;

public class GoodsListInfoItem {
	public String goodsImgs;
	public String name;
	public String marketPrice;//原价
	public String realPrice;//结算价
	public String integral;//积分
	public String discount;//最大优惠
	public String number;//产品编号
	public String status;
}
