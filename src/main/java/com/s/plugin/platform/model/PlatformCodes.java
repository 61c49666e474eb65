/*
 * Each factory builds a new HashMap with the code as decimal text, so loginFailed() yields code
 * "3" and msg "login failed".
 */
package com.s.plugin.platform.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台失败码, 以 code 与 msg 两个键交给游戏
 */
public final class PlatformCodes {
	public static final int INIT_FAILED = 1;
	public static final int LOGIN_CANCELLED = 2;
	public static final int LOGIN_FAILED = 3;
	public static final int PAY_CANCELLED = 4;
	public static final int PAY_FAILED = 5;

	/**
	 * Passes the caller's message through, unlike the other factories, which use fixed English
	 * text.
	 */
	public static Map<String, String> initFailed(String message) {
		return code(INIT_FAILED, message);
	}

	public static Map<String, String> loginCancelled() {
		return code(LOGIN_CANCELLED, "login cancelled");
	}

	public static Map<String, String> loginFailed() {
		return code(LOGIN_FAILED, "login failed");
	}

	public static Map<String, String> payCancelled() {
		return code(PAY_CANCELLED, "pay cancelled");
	}

	public static Map<String, String> payFailed() {
		return code(PAY_FAILED, "pay failed");
	}

	/**
	 * Returns a mutable map, so callers can add keys before sending it.
	 */
	private static Map<String, String> code(int code, String msg) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("code", code + "");
		result.put("msg", msg);
		return result;
	}
}
