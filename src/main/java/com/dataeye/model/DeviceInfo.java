/*
 * Gathers device facts from Android system services and holds a per-app record of them. The static
 * helpers query the telephony, wifi, connectivity and window services and turn failures or empty
 * answers into fallback values. The instance fields are plain properties that callers fill through
 * setters. The one exception is networkType, which only refreshNetworkType sets, by calling
 * getNetworkTypeCode.
 */
package com.dataeye.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 设备信息类，包含操作系统版本、设备型号、网络状态、电池状态等
 * 
 */
public class DeviceInfo {
	/**
	 * ver has no setter and stays 1.
	 */
	private boolean initialized = false;
	/**
	 * Every string field starts as "", so its getter returns non-null text until a setter stores
	 * null.
	 */
	private String appKey = "";
	private String channelId = "";
	private String uid = "";
	private String appVersion = "";
	private String resolution = "";
	private String operSystem = "";
	private String brand = "";
	private byte ver = 1;
	/**
	 * actTime and syncTime change only through their setters; no helper here computes them.
	 */
	private int actTime = 0;
	private int syncTime = 0;
	private int networkType = 0;

	public DeviceInfo() {
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceId(Context context) {
		// Starts as "" so that a caught exception or an empty id still yields a non-null result.
		String deviceId = "";
		try {
			// On Android this call needs the phone-state permission; without it a
			// SecurityException is thrown and lands in the catch below.
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			deviceId = "";
		}

		return deviceId;
	}

	/**
	 * 获取设备MAC地址
	 */
	public static String getMacAddress(Context context) {
		String macAddress = "";
		try {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm.getConnectionInfo();
			// Like getDeviceId, every failure and every null or empty result gives "", so this
			// never returns null.
			macAddress = wi.getMacAddress();
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			macAddress = "";
		}

		return macAddress;
	}

	/**
	 * 获取网络状态码
	 */
	public static int getNetworkTypeCode(Context context) {
		// 3 is the fallback code. It stays when neither wifi nor mobile is connected, and the
		// switch reuses it for unknown or unlisted radio types.
		int networkType = 3;
		ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi is checked first, so with both connected the result is 2. A radio the device lacks
		// has no network info.
		NetworkInfo wifiInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
			networkType = 2;
		} else if (mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			// Maps the radio technology to this SDK's own codes. For example, GPRS gives 0, EDGE
			// gives 4 and 1xRTT gives 9, while a type that is not listed, such as LTE, falls to
			// the default of 3.
			switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				networkType = 3;
				break;

			case TelephonyManager.NETWORK_TYPE_GPRS:
				networkType = 0;
				break;

			case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
				networkType = 4;
				break;

			case TelephonyManager.NETWORK_TYPE_UMTS:
				networkType = 5;
				break;

			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkType = 6;
				break;

			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				networkType = 7;
				break;

			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				networkType = 8;
				break;

			case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
				networkType = 9;
				break;

			default:
				networkType = 3;
				break;
			}
		}

		return networkType;
	}

	/**
	 * 获取屏幕分辨率
	 */
	public static String getScreenResolution(Context context) {
		// Reads the metrics of the default display from the window service. A context without that
		// service would fail here, since nothing is caught.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		// The smaller side always comes first, so the string does not depend on orientation. A
		// 1080 by 1920 screen gives "1080x1920" whether it is held upright or turned.
		return displayMetrics.heightPixels > displayMetrics.widthPixels ? String.valueOf(displayMetrics.widthPixels)
				+ "x" + String.valueOf(displayMetrics.heightPixels) : String
				.valueOf(displayMetrics.heightPixels)
				+ "x" + String.valueOf(displayMetrics.widthPixels);
	}

	/**
	 * 获取操作系统版本
	 */
	public static String getOsVersion() {
		// Returns the user-visible release name, not the numeric API level.
		return Build.VERSION.RELEASE;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setActTime(int actTime) {
		this.actTime = actTime;
	}

	public void refreshNetworkType(Context context) {
		// The code is cached here. getNetworkType returns this cached value, which is 0 until the
		// first refresh and stale until the next one.
		networkType = getNetworkTypeCode(context);
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setSyncTime(int syncTime) {
		this.syncTime = syncTime;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getResolution() {
		return resolution;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getOperSystem() {
		return operSystem;
	}

	public void setOperSystem(String operSystem) {
		this.operSystem = operSystem;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getVer() {
		return ver;
	}

	public int getActTime() {
		return actTime;
	}

	public int getSyncTime() {
		return syncTime;
	}

	public int getNetworkType() {
		return networkType;
	}

	/**
	 * False until setInitialized(true) is called; nothing else in this class changes it.
	 */
	public boolean isInitialized() {
		return initialized;
	}
}
