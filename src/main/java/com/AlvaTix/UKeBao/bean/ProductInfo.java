/*
 * Holds one product's display data: a picture Drawable, a name, an int state, a float settlement
 * price, and int values for exchange price, stock and sold count. The public fields and the
 * matching getters and setters reach the same values.
 */
package com.AlvaTix.UKeBao.bean;

import android.graphics.drawable.Drawable;

public class ProductInfo {
	
	public Drawable productProto;
	public float settlementPrice;
	public int exchangePrice;
	public int stockProduct;
	public String productName;
	public int productState;
	public int hasSold;
	
	
	
	/**
	 * The argument order differs from the field order: name and state come second and third, ahead
	 * of the prices. Callers must therefore pass picture, name, state, settlement price, exchange
	 * price, stock, sold.
	 */
	public ProductInfo(Drawable productProto, String productName, int productState,
			float settlementPrice, int exchangePrice, int stockProduct,
			int hasSold) {
		super();
		this.productProto = productProto;
		this.productState = productState;
		this.settlementPrice = settlementPrice;
		this.exchangePrice = exchangePrice;
		this.stockProduct = stockProduct;
		this.hasSold = hasSold;
		this.productName=productName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public Drawable getProductProto() {
		return productProto;
	}
	public void setProductProto(Drawable productProto) {
		this.productProto = productProto;
	}
	public int getProductState() {
		return productState;
	}
	public void setProductState(int productState) {
		this.productState = productState;
	}
	
	public float getSettlementPrice() {
		return settlementPrice;
	}
	public void setSettlementPrice(float settlementPrice) {
		this.settlementPrice = settlementPrice;
	}
	public int getExchangePrice() {
		return exchangePrice;
	}
	public void setExchangePrice(int exchangePrice) {
		this.exchangePrice = exchangePrice;
	}
	public int getStockProduct() {
		return stockProduct;
	}
	public void setStockProduct(int stockProduct) {
		this.stockProduct = stockProduct;
	}
	
	public int getHasSold() {
		return hasSold;
	}
	public void setHasSold(int hasSold) {
		this.hasSold = hasSold;
	}
	/**
	 * Prints the six non-picture fields and leaves out the Drawable.
	 */
	@Override
	public String toString() {
		return "ProductInfo [productState=" + productState + ", settlementPrice="
				+ settlementPrice + ", exchangePrice=" + exchangePrice
				+ ", stockProduct=" + stockProduct + ", hasSold=" + hasSold+ ", productName=" + productName+"]";
	}
	

}
