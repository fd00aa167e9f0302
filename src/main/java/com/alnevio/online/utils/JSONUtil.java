package com.alnevio.online.utils;

import org.json.JSONObject;

public class JSONUtil {
	/**
	 * Gives defValue when the key is absent or null.
	 */
	public static String getString(JSONObject object, String key, String defValue) {
		if (object.isNull(key)) {
			return defValue;
		}
		return object.optString(key, defValue);
	}

	/**
	 * Gives defValue when the key is absent, null or no number.
	 */
	public static long getLong(JSONObject object, String key, long defValue) {
		if (object.isNull(key)) {
			return defValue;
		}
		return object.optLong(key, defValue);
	}
}
