/*
 * Opens the game page, sets up the channel platform from an asset config, starts login, and closes
 * the activity when the platform reports exit.
 */
package com.sydador.dqby.quick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.platform.base.BasePlatform;
import com.s.plugin.platform.base.PlatformActivity;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * 启动页: 显示游戏页面, 接入渠道平台并登录
 */
public class MainActivity extends PlatformActivity implements BasePlatform.Listener {
	/** 渠道插件配置 (channel_key, ProductCode, ProductKey) */
	private static final String CONFIG_FILE = "platform_config.json";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The platform is assigned before init and before onStart, which PlatformActivity forwards
		// to it.
		platform = new SPlatformWrapper();
		platform.init(this, readConfig(), this);
		platform.doLogin();
	}

	private JSONObject readConfig() {
		try (InputStream in = getAssets().open(CONFIG_FILE)) {
			// The \A delimiter matches only at input start, so next() returns the whole file; an
			// empty file makes next() throw, surfacing as the IllegalStateException below.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + CONFIG_FILE, e);
		}
	}

	@Override
	public void onResult(String event, Map<String, String> data) {
		if ("exit".equals(event)) {
			finish();
		} else if ("exit_by_game".equals(event)) {
			// Asks before closing: OK finishes the activity, while Cancel has no listener and only
			// dismisses the dialog.
			new AlertDialog.Builder(this).setTitle(R.string.app_name)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		}
	}
}
