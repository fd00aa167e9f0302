package com.dataeye.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.dataeye.model.DeviceInfo;

/**
 * Receives the device rows queried by DataStore.loadDevice on the database thread. The first row
 * fills CacheCenter's device info by the columns insertDevice writes; without a row the device is
 * new and is described from the system.
 */
class DeviceQueryCallback implements DbResultListener {

	private final Context context;

	DeviceQueryCallback(DataStore dataStore, Context context) {
		this.context = context;
	}

	@Override
	public void onResult(Object result, SQLiteDatabase db) {
		Cursor cursor = (Cursor) result;
		DeviceInfo deviceInfo = CacheCenter.getInstance().getDeviceInfo();
		if (cursor != null && cursor.moveToFirst()) {
			deviceInfo.setUid(cursor.getString(cursor.getColumnIndex("uID")));
			deviceInfo.setResolution(cursor.getString(cursor.getColumnIndex("resolution")));
			deviceInfo.setAppVersion(cursor.getString(cursor.getColumnIndex("appVersion")));
			deviceInfo.setOperSystem(cursor.getString(cursor.getColumnIndex("operSystem")));
			deviceInfo.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
			deviceInfo.setActTime(cursor.getInt(cursor.getColumnIndex("actTime")));
			deviceInfo.setSyncTime(cursor.getInt(cursor.getColumnIndex("syncTime")));
		} else {
			String deviceId = DeviceInfo.getDeviceId(context);
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = DeviceInfo.getMacAddress(context);
			}
			deviceInfo.setUid(deviceId);
			deviceInfo.setResolution(DeviceInfo.getScreenResolution(context));
			try {
				deviceInfo.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.error("[DCAgent.loadDevice]:version", e);
			}
			deviceInfo.setOperSystem(DeviceInfo.getOsVersion());
			deviceInfo.setBrand(Build.MODEL);
			// The activation time, which the next upload sends once.
			deviceInfo.setActTime(TimeUtil.currentTime());
		}
		deviceInfo.refreshNetworkType(context);
		deviceInfo.setInitialized(true);
	}
}
