/*
 * Records mission events for analytics. onBegin inserts a task for the current account, while
 * onCompleted and onFailed update that task with a success flag, a cause and the account's current
 * level. Each method returns silently until CacheCenter reports the app ready, and logs and
 * returns on a null or empty id. Otherwise it cuts the id to 64 characters, so that begin and end
 * calls name the same task, and then asks Tracker to report a Mission event.
 */
package com.dataeye;

import android.text.TextUtils;

import com.dataeye.cache.CacheCenter;
import com.dataeye.cache.DataStore;
import com.dataeye.cache.EventType;
import com.dataeye.cache.Logger;
import com.dataeye.cache.TimeUtil;
import com.dataeye.cache.Tracker;

/**
 * 任务类，用于游戏中任务追踪
 * 任务包含领取、成功、失败三种行为
 */
public class DCMission {

	/**
	 * The private constructor keeps the class usable only through its static methods.
	 */
	private DCMission() {
	}

	/**
	 * 任务领取行为，即任务开始
	 * 
	 * @param missionId 任务Id
	 */
	public static void onBegin(String missionId) {
		// Calls made before the app is ready are dropped without a log line, unlike the empty-id
		// case below.
		if (!CacheCenter.isAppReady()) {
			return;
		}

		if (TextUtils.isEmpty(missionId)) {
			Logger.log("[DCMission.onBegin]:missionid empty.");
			return;
		}
		// The id is shortened to at most 64 characters, as in onCompleted and onFailed.
		missionId = TimeUtil.truncate(missionId, 64);
		DataStore.getInstance().insertTask(CacheCenter.getInstance().getAccountId(), missionId);
		Tracker.report(EventType.Mission);
	}

	/**
	 * 任务成功行为
	 * 
	 * @param missionId 任务Id
	 */
	public static void onCompleted(String missionId) {
		if (!CacheCenter.isAppReady()) {
			return;
		}

		if (TextUtils.isEmpty(missionId)) {
			Logger.log("[DCMission.onCompleted]:missionid empty.");
			return;
		}

		missionId = TimeUtil.truncate(missionId, 64);
		String accountId = CacheCenter.getInstance().getAccountId();
		int level = CacheCenter.getInstance().getLevel();
		// Success passes true and an empty cause. onFailed passes false with the caller's cause,
		// and both store the level read at the moment of the call.
		DataStore.getInstance().updateTask(accountId, missionId, true, "", level);
		Tracker.report(EventType.Mission);
	}

	/**
	 * 任务失败行为
	 * 
	 * @param missionId 任务Id
	 * @param cause 失败原因
	 */
	public static void onFailed(String missionId, String cause) {
		if (!CacheCenter.isAppReady()) {
			return;
		}

		if (TextUtils.isEmpty(missionId)) {
			Logger.log("[DCMission.onFailed]:missionid empty.");
			return;
		}

		missionId = TimeUtil.truncate(missionId, 64);
		String accountId = CacheCenter.getInstance().getAccountId();
		int level = CacheCenter.getInstance().getLevel();
		DataStore.getInstance().updateTask(accountId, missionId, false, cause, level);
		Tracker.report(EventType.Mission);
	}
}
