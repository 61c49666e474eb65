/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what SPlatformWrapper calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Login gives a new user each time unless a test chose another outcome; role submissions are kept. */
public class User {
	public static final int SUCCESS = 0, CANCEL = 1, FAIL = 2;
	private static final User instance = new User();
	private int loginOutcome = SUCCESS;
	private GameRoleInfo gameRoleInfo;
	private final List<Boolean> roleCreateFlags = new ArrayList<Boolean>();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
		if (loginOutcome == CANCEL) {
			notifier.onCancel();
		} else if (loginOutcome == FAIL) {
			notifier.onFailed("login failed", "");
		} else {
			notifier.onSuccess(new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
		}
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
		this.gameRoleInfo = info;
		this.roleCreateFlags.add(create);
	}

	/** For tests only: SUCCESS, CANCEL or FAIL for the next logins. */
	public void setLoginOutcome(int loginOutcome) {
		this.loginOutcome = loginOutcome;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	/** The create flag of each role submission, oldest first. */
	public List<Boolean> getRoleCreateFlags() {
		return roleCreateFlags;
	}
}
