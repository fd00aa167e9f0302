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
			deviceInfo.setPackageName(cursor.getString(cursor.getColumnIndex("uID")));
			deviceInfo.setDeviceModel(cursor.getString(cursor.getColumnIndex("resolution")));
			deviceInfo.setSdkVersion(cursor.getString(cursor.getColumnIndex("appVersion")));
			deviceInfo.setManufacturer(cursor.getString(cursor.getColumnIndex("operSystem")));
			deviceInfo.setLanguage(cursor.getString(cursor.getColumnIndex("brand")));
			deviceInfo.setSimState(cursor.getInt(cursor.getColumnIndex("actTime")));
			deviceInfo.setBatteryLevel(cursor.getInt(cursor.getColumnIndex("syncTime")));
		} else {
			String deviceId = DeviceInfo.getDeviceId2(context);
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = DeviceInfo.getMacAddress2(context);
			}
			deviceInfo.setPackageName(deviceId);
			deviceInfo.setDeviceModel(DeviceInfo.getScreenResolution(context));
			try {
				deviceInfo.setSdkVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.error("[DCAgent.loadDevice]:version", e);
			}
			deviceInfo.setManufacturer(DeviceInfo.getOsVersion());
			deviceInfo.setLanguage(Build.MODEL);
			// The activation time, which the next upload sends once.
			deviceInfo.setSimState(TimeUtil.currentTime());
		}
		deviceInfo.refreshNetworkType(context);
		deviceInfo.setInitialized(true);
	}
}
