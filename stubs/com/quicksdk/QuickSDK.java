/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what SPlatformWrapper calls. */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Keeps the game's settings and the notifiers that Sdk, User and Payment answer. */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	boolean landScape;
	private boolean showExitDialog;
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public void setIsLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public QuickSDK setInitNotifier(InitNotifier notifier) {
		this.initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier) {
		this.loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
		this.logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		this.switchAccountNotifier = notifier;
		return this;
	}

	/** For tests: the SDK's own account switch answers through this notifier. */
	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier) {
		this.payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier) {
		this.exitNotifier = notifier;
		return this;
	}

	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	/** For tests only: whether the SDK shows its own exit dialog. */
	public void setShowExitDialog(boolean showExitDialog) {
		this.showExitDialog = showExitDialog;
	}
}
