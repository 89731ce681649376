/*
 * Callback from a product row that asks the listener to edit the product with the given id and
 * status at that row.
 */
package com.AlvaTix.UKeBao.listener;

/**
 * 商品列表行的回调：编辑第 position 行的商品
 */
public interface EditxtListener {

	void setback(String id, String status, int position);
}
