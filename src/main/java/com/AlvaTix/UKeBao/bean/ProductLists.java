/*
 * One ordered product, filled through public fields that fastjson sets. Price and count stay
 * strings, and the getters return the fields unchanged.
 */
package com.AlvaTix.UKeBao.bean;

import java.util.List;

/**
 * 兑换订单里的一件商品（ExchangeDetailFromSearchAdapter 的一行）
 */
public class ProductLists {

	public List<String> goodsImgs;// 商品图片
	public String name;// 商品名称
	public String no;// 订单号
	public String realPrice;// 结算价
	public String count;// 数量

	public String getName() {
		return name;
	}

	public String getNo() {
		return no;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public String getCount() {
		return count;
	}
}
