/*
 * Wraps the game's order id that BasePlatform.doPay hands to startPay.
 */
package com.s.plugin.platform.model;

/**
 * 正在支付的订单
 */
public class PayOrder {
	/** 游戏订单号 */
	public final String orderId;

	public PayOrder(String orderId) {
		this.orderId = orderId;
	}
}
