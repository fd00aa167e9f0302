package com.dataeye.cache;

import android.util.Base64;

/**
 * Keeps bytes in a text column as Base64.
 */
public class ContentCodec {

	/**
	 * null is stored as "", since the column is not null.
	 */
	public static String encode(byte[] bytes) {
		return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
