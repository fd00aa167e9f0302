package com.dataeye.cache;

import android.util.Log;

/**
 * Writes the SDK's log lines to android.util.Log under one tag.
 */
public class Logger {

	private static final String TAG = "DCAgent";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg, Throwable th) {
		Log.e(TAG, msg, th);
	}
}
