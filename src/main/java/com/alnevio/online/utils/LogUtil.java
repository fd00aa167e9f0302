/*
 * Writes debug lines under the tag SocialSDK behind a global switch.
 */
package com.alnevio.online.utils;

import android.util.Log;

import com.alnevio.online.constant.PublicConstant;

public class LogUtil {
	private static final String TAG = "SocialSDK";

	/**
	 * Prints only while PublicConstant.LOG_DEBUG is true.
	 */
	public static void d(String msg) {
		// Read on each call, so changing the flag takes effect at once.
		if (PublicConstant.LOG_DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
