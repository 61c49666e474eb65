/*
 * Product being paid for, overwritten on each BasePlatform.doPay from the game's string map.
 */
package com.s.plugin.platform.model;

/**
 * 商品信息, productType 为 0 时按兑换比例换算为游戏货币
 */
public class ProductInfo {
	public String productId;
	public String productName;
	public String productDesc;
	public int productType;
	public String currencyName;
	public double price;
	public double rate;
}
