/*
 * Small helpers for the analytics cache: the clock in seconds, string truncation, a storage
 * directory, manifest meta-data reads, a preference write and the report upload. sendReport
 * encodes a ReportRequest once with StructWriter and posts those bytes up to
 * CacheCenter.retryLimit times, stopping at the first HTTP 200.
 */
package com.dataeye.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dataeye.codec.StructWriter;
import com.dataeye.model.ReportRequest;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Time, manifest settings, preferences and the HTTP post of a report.
 */
public class TimeUtil {

	/**
	 * Now in whole seconds.
	 */
	public static int currentSeconds() {
		// Division comes before the cast, so 12,345 ms gives 12 s.
		return (int) (System.currentTimeMillis() / 1000);
	}

	public static int currentTime() {
		return currentSeconds();
	}

	/**
	 * Keeps at most max characters; null stays null.
	 */
	public static String truncate(String value, int max) {
		if (value != null && value.length() > max) {
			// truncate("abcdef", 4) gives "abcd"; a negative max makes substring throw.
			return value.substring(0, max);
		}
		return value;
	}

	public static String getExternalDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		// External app storage can be unavailable and give null; then the internal files directory
		// is used.
		return dir != null ? dir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();
	}

	public static String readAppKey(Context context) {
		return readMetaData(context, "DC_APPID");
	}

	public static String readChannelId(Context context) {
		return readMetaData(context, "DC_CHANNEL");
	}

	/**
	 * The manifest meta-data value as text, or null when it is missing.
	 */
	static String readMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// get returns the typed value, so a numeric meta-data entry comes back as its decimal
			// text through toString.
			if (info.metaData != null && info.metaData.get(name) != null) {
				return info.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A package lookup failure is logged and the method falls through to null.
			Logger.error("[DCAgent.readMetaData]:" + name, e);
		}
		return null;
	}

	public static void saveLastReport(Context context, String uid, String value) {
		// commit writes synchronously; each uid keeps only its latest value.
		context.getSharedPreferences("dc_last_report", Context.MODE_PRIVATE).edit().putString(uid, value).commit();
	}

	/**
	 * Posts the encoded report, up to CacheCenter.retryLimit times; true once the server answers
	 * HTTP 200.
	 */
	public static boolean sendReport(String url, ReportRequest request) {
		StructWriter writer = new StructWriter();
		request.writeTo(writer);
		// Encoded once, outside the loop, so every try posts the same bytes.
		byte[] body = writer.toByteArray();
		// A retryLimit of 0 or less makes no request and returns false.
		for (int i = 0; i < CacheCenter.retryLimit; i++) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				// Fixed-length mode sends Content-Length up front and streams the body without
				// buffering it.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
				int code = conn.getResponseCode();
				// Only 200 counts; any other code, other 2xx included, is logged and the next try
				// follows.
				if (code == HttpURLConnection.HTTP_OK) {
					return true;
				}
				Logger.warn("[DCAgent.sendReport]:http " + code);
			} catch (IOException e) {
				Logger.error("[DCAgent.sendReport]:try " + (i + 1), e);
			} finally {
				if (conn != null) {
					// Runs after success, error codes and exceptions alike, also before the return
					// inside try.
					conn.disconnect();
				}
			}
		}
		return false;
	}
}
