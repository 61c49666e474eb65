/*
 * Keeps what the game hands a channel platform and turns the channel's answers into named events
 * for the game. init stores the activity, JSON config and Listener, and must come first, since
 * every event goes through that listener. doPay and setRoleInfo copy the game's string maps into
 * the shared productInfo and roleInfo objects before calling the subclass's startPay or
 * submitNewRole hook. The on* result methods update the initialized and loginRequested flags and
 * call send, and onInitSuccess re-enters doLogin when a login is still waiting.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.content.Intent;

import com.s.plugin.platform.model.AppConfig;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.ProductInfo;
import com.s.plugin.platform.model.RoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道平台基类: 保存游戏交给平台的数据, 把渠道的结果以事件交给游戏
 */
public abstract class BasePlatform {
	/** 平台结果的接收者, 由游戏传入 */
	public interface Listener {
		/**
		 * Receives each event name with its data map; events sent without data get a new empty
		 * map, never null.
		 */
		void onResult(String event, Map<String, String> data);
	}

	protected JSONObject config;
	/**
	 * One object reused across calls: each setRoleInfo overwrites its fields rather than replacing
	 * it.
	 */
	protected RoleInfo roleInfo = new RoleInfo();
	protected ProductInfo productInfo = new ProductInfo();
	protected boolean initStarted;
	protected boolean initialized;
	/**
	 * Cleared by onLoginSuccess and onLoginFailed; while it is true, onInitSuccess calls doLogin
	 * again.
	 */
	protected boolean loginRequested;
	private Activity activity;
	private Listener listener;

	public abstract String getChannelKey();

	public abstract String getPlatformSDKVersion();

	protected abstract void initSdk();

	protected abstract void startPay(PayOrder order);

	/** 保存游戏的 Activity、插件配置与结果接收者; 渠道初始化随第一次 doLogin() 开始 */
	public void init(Activity activity, JSONObject config, Listener listener) {
		this.activity = activity;
		this.config = config;
		this.listener = listener;
	}

	public Activity getActivity() {
		return this.activity;
	}

	/**
	 * Reads the orientation the stored activity requested, so calling it before init throws a
	 * NullPointerException.
	 */
	public AppConfig getAppConfig() {
		AppConfig appConfig = new AppConfig();
		appConfig.orientation = this.activity.getRequestedOrientation();
		return appConfig;
	}

	public void doLogin() {
	}

	public void doAccountSwitch() {
	}

	public void doExit() {
	}

	/**
	 * product_type, price and rate are parsed, so if one is missing or malformed the call throws
	 * before startPay, leaving productInfo partly overwritten.
	 */
	public void doPay(Map<String, String> params) {
		productInfo.productId = params.get("product_id");
		productInfo.productName = params.get("product_name");
		productInfo.productDesc = params.get("product_desc");
		productInfo.productType = Integer.parseInt(params.get("product_type"));
		productInfo.currencyName = params.get("currency_name");
		productInfo.price = Double.parseDouble(params.get("price"));
		productInfo.rate = Double.parseDouble(params.get("rate"));
		startPay(new PayOrder(params.get("order_id")));
	}

	public void setRoleInfo(Map<String, String> params) {
		roleInfo.serverId = params.get("server_id");
		roleInfo.serverName = params.get("server_name");
		roleInfo.roleName = params.get("role_name");
		roleInfo.roleId = params.get("role_id");
		roleInfo.roleLevel = Integer.parseInt(params.get("role_level"));
		roleInfo.vipLevel = params.get("vip_level");
		roleInfo.balance = params.get("balance");
		roleInfo.partyName = params.get("party_name");
		// Boolean.parseBoolean gives true only for "true" in any case, so a missing key counts as
		// an existing role.
		roleInfo.isNewRole = Boolean.parseBoolean(params.get("is_new_role"));
		if (roleInfo.isNewRole) {
			submitNewRole();
		}
	}

	public void onRoleLevelUpgrade(int newLevel) {
		roleInfo.roleLevel = newLevel;
	}

	protected void submitNewRole() {
	}

	protected void reportRoleEvent(int event) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("event", event + "");
		data.put("role_id", roleInfo.roleId);
		send("role_event", data);
	}

	protected void onInitSuccess() {
		this.initialized = true;
		send("init_success");
		if (this.loginRequested) {
			doLogin();
		}
	}

	/**
	 * Only resets initStarted; loginRequested is left as it was.
	 */
	protected void onInitFailed(Map<String, String> codes) {
		this.initStarted = false;
		send("init_failed", codes);
	}

	protected void onLoginSuccess(Map<String, String> params) {
		this.loginRequested = false;
		send("login_success", params);
	}

	protected void onLoginFailed(Map<String, String> codes) {
		this.loginRequested = false;
		send("login_failed", codes);
	}

	protected void onLogout() {
		send("logout");
	}

	protected void onPaySuccess() {
		send("pay_success");
	}

	protected void onPayFailed(Map<String, String> codes) {
		send("pay_failed", codes);
	}

	protected void onExit() {
		send("exit");
	}

	/** 渠道没有退出框时, 走游戏自己的退出流程 */
	protected void exitByGame() {
		send("exit_by_game");
	}

	protected void onStart() {
	}

	protected void onRestart() {
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	protected void onStop() {
	}

	protected void onDestroy() {
	}

	protected void onNewIntent(Intent intent) {
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void send(String event) {
		send(event, new HashMap<String, String>());
	}

	private void send(String event, Map<String, String> data) {
		this.listener.onResult(event, data);
	}
}
