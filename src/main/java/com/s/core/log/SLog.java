/*
 * Sends info, debug and error messages to the Android log, all under the single tag SLog.
 */
package com.s.core.log;

import android.util.Log;

/**
 * 日志输出
 */
public final class SLog {
	public static final String TAG = "SLog";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
