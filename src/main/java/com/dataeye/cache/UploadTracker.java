package com.dataeye.cache;

import android.content.Context;

/**
 * The collection address, read from the manifest meta-data DC_UPLOAD_URL when CacheCenter.init
 * runs, and the time and cost of the last upload.
 */
public class UploadTracker {

	private static String uploadUrl;

	private static int lastUploadTime;

	private static int lastUploadCost;

	static void readUploadKey(Context context) {
		uploadUrl = TimeUtil.readMetaData(context, "DC_UPLOAD_URL");
	}

	/**
	 * The context may be null: the address was read at init.
	 */
	public static String getUploadKey(Context context) {
		return uploadUrl;
	}

	public static String buildUploadUrl(String key) {
		return key;
	}

	public static void recordUpload(Context context, String key, int millis) {
		lastUploadTime = TimeUtil.currentSeconds();
		lastUploadCost = millis;
	}
}
