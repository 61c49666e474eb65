package com.s.plugin.platform.model;

/**
 * 应用配置
 */
public class AppConfig {
	/** ActivityInfo.SCREEN_ORIENTATION_* 取值, 0 为横屏 */
	public int orientation;
}
