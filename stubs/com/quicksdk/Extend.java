/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what SPlatformWrapper calls. */
package com.quicksdk;

public class Extend {
	/** The stand-in's channel number. */
	public static final int CHANNEL_TYPE = 1;
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}
}
