/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what SPlatformWrapper calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

/** Answers every payment unpaid unless a test's own call chose PAID or CANCELLED; no app code sets it. */
public class Payment {
	public static final int UNPAID = 0, PAID = 1, CANCELLED = 2;
	private static final Payment instance = new Payment();
	private int outcome = UNPAID;
	private OrderInfo orderInfo;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		this.orderInfo = order;
		PayNotifier notifier = QuickSDK.getInstance().payNotifier;
		if (outcome == PAID) {
			notifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
		} else if (outcome == CANCELLED) {
			notifier.onCancel(order.getCpOrderID());
		} else {
			notifier.onFailed(order.getCpOrderID(), "unpaid", "");
		}
	}

	/** For tests only. */
	public void setOutcome(int outcome) {
		this.outcome = outcome;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
