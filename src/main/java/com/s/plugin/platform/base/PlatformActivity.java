/*
 * Forwards each lifecycle callback to the platform after the Activity's own handling, and hands
 * Back to the platform.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.content.Intent;

/**
 * 把 Activity 的生命周期与返回键转给渠道平台
 */
public abstract class PlatformActivity extends Activity {
	/**
	 * Must be assigned before onStart, the first forwarded callback; a null value makes each
	 * forward throw a NullPointerException.
	 */
	protected BasePlatform platform;

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		platform.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never finishes the activity by itself; the platform's
		// doExit decides what happens.
		platform.doExit();
	}
}
