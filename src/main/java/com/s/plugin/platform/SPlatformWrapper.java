/*
 * Adapts the QuickSDK channel SDK to BasePlatform. initSdk registers notifiers that turn SDK
 * callbacks for init, login, logout, account switch, payment and exit into the base class's init,
 * login, pay and exit events, then starts SDK init on the UI thread. Login, pay and exit requests
 * are posted to the UI thread. Role and product data from the inherited roleInfo and productInfo
 * are copied into GameRoleInfo and OrderInfo objects. Activity lifecycle callbacks are forwarded
 * to the SDK after the base handlers run.
 */
package com.s.plugin.platform;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.s.core.log.SLog;
import com.s.plugin.platform.base.BasePlatform;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.PlatformCodes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * QuickSDK 渠道平台接入
 */
public final class SPlatformWrapper extends BasePlatform {
	private String channelKey;

	@Override
	public String getChannelKey() {
		return this.channelKey;
	}
	@Override
	public String getPlatformSDKVersion() {
		return "2.7.2";
	}

	@Override
	protected void initSdk() {
		// Runs once while init is pending or done; a failed init may be started again.
		if(this.initStarted){
			return;
		}
		this.initStarted =true;
		// Falls back to "quick" when config has no channel_key entry.
		this.channelKey = config.optString("channel_key", "quick");

		// Set before SDK init starts; it is true only when the app config's orientation is exactly
		// SCREEN_ORIENTATION_LANDSCAPE, so other landscape variants pass false.
		QuickSDK.getInstance().setIsLandScape(getAppConfig().orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				SLog.info("初始化成功");
				onInitSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				SLog.debug("初始化失败");
				// The trace is dropped; only the message goes into the failure code.
				onInitFailed(PlatformCodes.initFailed(message));
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				SLog.info("渠道登录成功");
				// onLoginSuccess receives a map with uid, channel_code and token; channel_code is
				// the SDK's channel type turned into a string by concatenation.
				Map<String,String> params = new HashMap<String, String>();
				params.put("uid", userInfo.getUID());
				params.put("channel_code", Extend.getInstance().getChannelType()  + "");
				params.put("token", userInfo.getToken());
				onLoginSuccess(params);
			}

			@Override
			public void onCancel() {
				SLog.debug("登录取消");
				onLoginFailed(PlatformCodes.loginCancelled());
			}

			@Override
			public void onFailed(String message, String trace) {
				SLog.debug("登录失败");
				onLoginFailed(PlatformCodes.loginFailed());
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				SLog.info("登出成功 ");
				// After a successful logout the base class clears the session and a new login
				// starts at once.
				onLogout();
				doLogin();
			}

			@Override
			public void onFailed(String message, String trace) {

			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A switch first clears the old session with onLogout and then reports the new
				// user with the same three keys that the login notifier uses.
				onLogout();
				Map<String,String> params = new HashMap<String, String>();
				params.put("uid", userInfo.getUID());
				params.put("channel_code", Extend.getInstance().getChannelType()  + "");
				params.put("token", userInfo.getToken());
				onLoginSuccess(params);
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onFailed(String message, String trace) {

			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				SLog.info("支付成功");
				// No order id is passed on at success; on cancel or failure onPayFailed gets only
				// a fixed code.
				onPaySuccess();
			}

			@Override
			public void onCancel(String cpOrderID) {
				SLog.error("支付取消");
				onPayFailed(PlatformCodes.payCancelled());
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				SLog.error("支付失败");
				onPayFailed(PlatformCodes.payFailed());
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				SLog.debug("exit listener onSuccess");
				onExit();
			}

			@Override
			public void onFailed(String message, String trace) {
				SLog.debug("exit listener onFailed");
			}
		});

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A missing key is printed and leaves its empty default, so init still runs.
				String productCode = "";
				String productKey = "";
				try {
					productCode = SPlatformWrapper.this.config.getString("ProductCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					productKey = SPlatformWrapper.this.config.getString("ProductKey");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Sdk.getInstance().init(getActivity(), productCode, productKey);
			}
		});

		// runOnUiThread runs the init block at once only when already on the UI thread; from
		// another thread the block is queued, and this onCreate call can then reach the SDK before
		// init does.
		Sdk.getInstance().onCreate(getActivity());
	}

	@Override
	public void doLogin() {
		super.doLogin();
		// The flag is set before the init check, so an uninitialized platform keeps a record of
		// the pending login; in that case this method returns after starting init without calling
		// login.
		this.loginRequested=true;
		if(!this.initialized){
			initSdk();
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(getActivity());
			}
		});
	}
	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();
		// Account switching goes through logout; if the SDK reports it through the logout notifier
		// registered in initSdk, that handler clears the session and calls doLogin again.
		User.getInstance().logout(getActivity());
	}

	@Override
	protected void startPay(final PayOrder order) {
		final GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(roleInfo.serverId);
		gameRoleInfo.setServerName(roleInfo.serverName);
		gameRoleInfo.setGameRoleName(roleInfo.roleName);
		gameRoleInfo.setGameRoleID(roleInfo.roleId);
		gameRoleInfo.setGameUserLevel(roleInfo.roleLevel+"");
		// The role create time is stamped with the current time in seconds, not a stored value.
		gameRoleInfo.setRoleCreateTime((System.currentTimeMillis()/1000L)+"");
		gameRoleInfo.setVipLevel(roleInfo.vipLevel+"");
		gameRoleInfo.setGameBalance(roleInfo.balance+"");
		gameRoleInfo.setPartyName(roleInfo.partyName+"");


		final OrderInfo orderInfo = new OrderInfo();
		int count =1;
		String goodsName = productInfo.productName;
		// 该类型商品按兑换比例换算购买数量
		if (productInfo.productType == 0) {
			goodsName = productInfo.currencyName;
			count = (int)(productInfo.price*productInfo.rate);
		}
		orderInfo.setCount(count);
		orderInfo.setCpOrderID(order.orderId);
		orderInfo.setGoodsName(goodsName);
		// The amount stays the product price whatever the count is; both the cp order id and the
		// extras carry order.orderId.
		orderInfo.setAmount(productInfo.price);
		orderInfo.setGoodsID(productInfo.productId);
		orderInfo.setGoodsDesc(productInfo.productDesc);
		orderInfo.setExtrasParams(order.orderId);
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Payment.getInstance().pay(getActivity(),orderInfo,gameRoleInfo);
			}
		});

	}

	@Override
	public void doExit() {
		super.doExit();
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the SDK has its own exit dialog, the exit is handed to Sdk.exit, and the
				// exit notifier's onSuccess is the path that reaches onExit here; otherwise the
				// game's own exit path runs.
				if (QuickSDK.getInstance().isShowExitDialog()) {
					SLog.debug("有退出框");
					Sdk.getInstance().exit(getActivity());
				} else {
					//Does not include exit box, the cp's exit box
					SLog.debug("无退出框");
					exitByGame();
				}
			}
		});
	}


	@Override
	protected void submitNewRole() {
		reportRoleEvent(2);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Each lifecycle hook calls the base handler first, then forwards the same event to the
		// SDK with the current activity.
		Sdk.getInstance().onPause(getActivity());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(getActivity());
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(getActivity());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(getActivity());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(getActivity());
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(getActivity());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
	}
	/**
	 * Sends the inherited roleInfo to the SDK; create is passed through, so one builder serves
	 * both the role-entered report and the role-created report. Numeric fields become strings by
	 * concatenation.
	 */
	public void submitRoleInfo(boolean create){
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(roleInfo.serverId);
		gameRoleInfo.setServerName(roleInfo.serverName);
		gameRoleInfo.setGameRoleName(roleInfo.roleName);
		gameRoleInfo.setGameRoleID(roleInfo.roleId);
		gameRoleInfo.setGameUserLevel(roleInfo.roleLevel +"");
		gameRoleInfo.setVipLevel(roleInfo.vipLevel+"");
		gameRoleInfo.setGameBalance(roleInfo.balance+"");
		gameRoleInfo.setPartyName(roleInfo.partyName+"");
		gameRoleInfo.setRoleCreateTime((System.currentTimeMillis()/1000L)+"");
		User.getInstance().setGameRoleInfo(this.getActivity(), gameRoleInfo, create);
	}

	@Override
	public void setRoleInfo(Map<String, String> params) {
		super.setRoleInfo(params);
		//提交玩家信息
		submitRoleInfo(false);
		// A new role is reported twice: first as an ordinary update, then with create set to true.
		if (roleInfo.isNewRole) {
			submitRoleInfo(true);
		}
	}

	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		// A level change resends the whole role record with create set to false.
		submitRoleInfo(false);
	}
}
