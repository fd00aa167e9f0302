package com.meldelia.zhaoqin.platform;

import android.os.Handler;

/**
 * Holds the active channel platform and the handler that receives its SDK callbacks.
 */
public class GameManager {
	private static Platform platform = null;
	private static Handler mainHandler = null;

	public static void setPlatform(Platform platform) {
		GameManager.platform = platform;
	}

	public static Platform getPlatform() {
		return platform;
	}

	public static void setMainHandler(Handler mainHandler) {
		GameManager.mainHandler = mainHandler;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}
}
