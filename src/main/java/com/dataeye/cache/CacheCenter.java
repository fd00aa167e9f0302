/*
 * Keeps one shared set of device and session state, filled at init from the app's configured keys
 * and the local store, and turns it into upload reports. init must run before getInstance, which
 * throws otherwise; only isAppReady tolerates a missing instance. upload records the current
 * session and builds a request on the caller's thread, then queues an UploadCallback so that
 * uploadData gathers cached rows and sends them on the database thread. After a successful send
 * the sent rows are deleted, and the device or user row is saved with a syncTime, which keeps
 * activation and registration times out of later reports.
 */
package com.dataeye.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dataeye.DCAgent;
import com.dataeye.DCMonitor;
import com.dataeye.model.DeviceInfo;
import com.dataeye.model.ReportRequest;
import com.dataeye.model.ResultInfo;
import com.dataeye.model.SessionState;
import com.dataeye.model.StatusInfo;

import java.io.File;
import java.util.ArrayList;

public class CacheCenter {
	public static int retryLimit = 3;
	public static int batchLimit = 5;

	private static CacheCenter instance;

	/**
	 * These paths stay empty strings until init builds them from the app id.
	 */
	public static String filesPath = "";
	public static String dataeyeDirPath = "";
	public static String dataeyeFilePath = "";

	private DeviceInfo deviceInfo = new DeviceInfo();
	private SessionState appInfo = new SessionState();
	/**
	 * Set to the current time at init, and zero before that.
	 */
	private static int loginSeq = 0;

	public static CacheCenter getInstance() {
		if (instance == null) {
			throw new RuntimeException("CacheCenter instance not inited ");
		}
		return instance;
	}

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context. The
	 * instance is assigned before checkAppConfig runs, because that check writes the configured
	 * keys into the instance's deviceInfo.
	 */
	public static CacheCenter init(Context context) {
		if (instance == null) {
			instance = new CacheCenter();
			instance.resetInfo(context);

			if (!checkAppConfig(context)) {
				throw new RuntimeException("请正确配置APPID和CHANNELID, 可通过AndroidManifest.xml中配置 或者通过调用DcAgent.initIntance()方法设置. 具体请参考官方文档");
			}
			String appId = TimeUtil.readAppKey(context);
			initPaths(context, appId);
			UploadTracker.readUploadKey(context);

			DataStore.init(context);
			DataStore.getInstance().loadDevice(context);

			loginSeq = TimeUtil.currentTime();
		}
		return instance;
	}

	/**
	 * Adds one online record for the current account and does nothing while no account id is
	 * loaded. Times are whole seconds, and the duration counts both ends: lastLoginTime 1,000,000
	 * ms and reportTime 1,059,500 ms give start 1000 and duration 1059 - 1000 + 1 = 60. The record
	 * is flagged as a first login only while the registration time is still unsaved.
	 */
	public static final void reportSession(long reportTime) {
		if (getInstance().isAppReady()) {
			int start = (int) (DCAgent.lastLoginTime / 1000);
			int duration = (int) ((reportTime / 1000 - start)) + 1;
			StatusInfo record = new StatusInfo();
			record.setLoginTime(start);
			record.setOnlineTime(duration);
			record.setFirstLogin(getInstance().isRegisterPending());
			record.setLevel(getInstance().getAppInfo().getLevel());
			DataStore.getInstance().insertOnlineRecord(getInstance().getAccountId(), record);
		}
	}

	private static void initPaths(Context context, String appId) {
		filesPath = context.getFilesDir().getAbsolutePath() + File.separator + appId;
		dataeyeDirPath = TimeUtil.getExternalDir(context) + File.separator + "dataeye" + File.separator;
		dataeyeFilePath = dataeyeDirPath + appId;
	}

	/**
	 * Returns true only when sendReport succeeds; a failed send and an exception both return
	 * false. Each path records the elapsed milliseconds for the upload key. Each path also adds a
	 * monitor entry labelled by network type, and on a throw the exception message is appended. A
	 * null context skips the Wi-Fi check and counts as mobile.
	 */
	private static boolean doUpload(Context context, SQLiteDatabase db, ReportRequest request) {
		boolean success = true;
		long start = System.currentTimeMillis();
		Logger.info("[DCAgent.doUpload]:begin upload!");
		String key = UploadTracker.getUploadKey(context);
		boolean wifi = false;
		if (context != null) {
			wifi = NetworkUtil.isWifi(context);
		}
		try {
			success = TimeUtil.sendReport(UploadTracker.buildUploadUrl(key), request);
			if (success) {
				String op = wifi ? "_dc_oss_def_wifi" : "_dc_oss_def_mobi";
				DCMonitor.addMonitor(op, "upload", true, System.currentTimeMillis() - start);

				Logger.info("[DCAgent.doUpload]:  upload success");
				// buildReport sets the activation time only while the device is unsaved. Saving
				// stamps syncTime, so later reports leave it out.
				if (request.getUserInfo().getActTime() > 0) {
					CacheCenter.getInstance().saveDeviceInfo(context, db);
					Logger.info("[DCAgent.doUpload]: noAct");
				}
				// The registration time is set only while syncTime is 0. saveAppInfo stamps
				// syncTime, so it is sent once.
				if (request.getUserInfo().getRegTime() > 0) {
					CacheCenter.getInstance().saveAppInfo(db);
					Logger.info("[DCAgent.doUpload]: noReg");
				}
				UploadTracker.recordUpload(context, key, (int) (System.currentTimeMillis() - start));
				return success;
			}
			Logger.info("[DCAgent.doUpload]: fail");
			UploadTracker.recordUpload(context, key, (int) (System.currentTimeMillis() - start));
			String op = wifi ? "_dc_oss_def_wifi" : "_dc_oss_def_mobi";
			DCMonitor.addMonitor(op, "upload", false, System.currentTimeMillis() - start);
		} catch (Throwable ex) {
			Logger.error("[DCAgent.doUpload]:error:", ex);
			UploadTracker.recordUpload(context, key, (int) (System.currentTimeMillis() - start));
			String op = wifi ? "_dc_oss_def_wifi" : "_dc_oss_def_mobi";
			DCMonitor.addMonitor(op, "upload:" + ex.getMessage(), false, System.currentTimeMillis() - start);
		}
		return false;
	}

	public static int getLoginSeq() {
		return loginSeq;
	}

	/**
	 * The method is synchronized, so parallel calls run one after another. The session record is
	 * written before the request is built. When the queue already holds its maximum, the posted
	 * task is dropped, and any exception here is only logged.
	 */
	public static synchronized void upload(Context context) {
		try {
			Logger.warn("[DCAgent.upload]：begin");
			CacheCenter.reportSession(System.currentTimeMillis());

			ReportRequest request = CacheCenter.buildReport();
			String accountId = CacheCenter.getInstance().getAccountId();
			// The account id is captured now, so the task queries this account's rows even if the
			// session changes before the task runs.
			DbTaskQueue.postTask(new UploadCallback(request, accountId, context));
		} catch (Throwable th) {
			Logger.warn("[DCAgent.upload]：fail," + th.getMessage());
		}
	}

	// Collects all cached records, uploads them and deletes them once the upload succeeded
	static void uploadData(ReportRequest request, String accountId, Context context, SQLiteDatabase db) {
		// Each query result is kept in a local list, and the same lists go to the delete calls
		// afterwards, so deletion targets what was sent.
		ArrayList onlines = DataStore.getInstance().queryOnlineRecords(accountId, db);
		Logger.info("[DCAgent.upload],online size=" + onlines.size());
		request.setOnlineList(onlines);

		ArrayList charges = DataStore.getInstance().queryPayments(accountId, db);
		request.setPaymentList(charges);
		Logger.info("[DCAgent.upload],payment size=" + charges.size());

		ArrayList events = DataStore.getInstance().queryEvents(accountId, db);
		request.setEventList(events);
		Logger.info("[DCAgent.upload],event size=" + events.size());

		// Spend records are written straight into the request, which is why their deletion reads
		// them back from the request's spending, reward and destroy lists.
		DataStore.getInstance().querySpendRecords(request, accountId, db);

		ArrayList tasks = DataStore.getInstance().queryTasks(accountId, db);
		request.setTaskList(tasks);
		Logger.info("[DCAgent.upload],task size=" + tasks.size());

		ArrayList monitors = DataStore.getInstance().queryOssRecords(accountId, db);
		request.setOssList(monitors);
		Logger.info("[DCAgent.upload],monitor size=" + monitors.size());

		// Error reports are queried without the account id.
		ArrayList errReport = DataStore.getInstance().queryLatestErrorReports(db);
		request.setErrorReportList(errReport);
		Logger.info("[DCAgent.upload],error report size=" + errReport.size());

		// On failure nothing is deleted, so the rows stay stored and are queried again by the next
		// upload.
		if (doUpload(context, db, request)) {
			DataStore.getInstance().deleteOnlineRecords(db, onlines);
			DataStore.getInstance().deletePayments(db, charges);
			DataStore.getInstance().deleteEvents(db, events);
			DataStore.getInstance().deleteSpendRecords(db, request.getSpendingList(), request.getRewardList(), request.getDestroyList());
			DataStore.getInstance().deleteTasks(db, tasks);
			DataStore.getInstance().deleteOssRecords(db, monitors);
			DataStore.getInstance().deleteErrorReports(db, errReport);
		}
	}

	private void resetInfo(Context context) {
		appInfo = new SessionState();
		deviceInfo = new DeviceInfo();
	}

	/**
	 * As a side effect, copies the configured app key and channel id into the instance's
	 * deviceInfo. Returns false if either value is null or empty.
	 */
	private static boolean checkAppConfig(Context context) {
		instance.deviceInfo.setAppKey(TimeUtil.readAppKey(context));
		instance.deviceInfo.setChannelId(TimeUtil.readChannelId(context));
		String appId = instance.deviceInfo.getAppKey();
		String channelId = instance.deviceInfo.getChannelId();
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channelId)) {
			return false;
		}
		return true;
	}

	public static void resetAppInfo() {
		getInstance().appInfo = new SessionState();
	}

	/**
	 * Returns true when device info is not initialized, or when no account is loaded but the
	 * device has already been saved. Otherwise, including whenever an account is loaded, it
	 * returns false.
	 */
	public static boolean isEmptyDcSync() {
		if (!getInstance().deviceInfo.isInitialized()) {
			Logger.info("[DCAgent.isEmptyDcSync] devince info not init");
			return true;
		}

		if (!CacheCenter.getInstance().isAppReady() && getInstance().deviceInfo.getSyncTime() > 0) {
			Logger.info("[DCAgent.isEmptyDcSync] no login,acted");
			return true;
		}
		return false;
	}

	/**
	 * accountId comes from appInfo, not from the key read into deviceInfo.
	 */
	private static ReportRequest buildReport() {
		// Each call creates a new request from the current state; the account name is always
		// included.
		ReportRequest request = new ReportRequest();
		request.appId = getInstance().deviceInfo.getAppKey();
		request.channelId = getInstance().deviceInfo.getChannelId();
		request.uid = getInstance().deviceInfo.getUid();
		request.accountId = getInstance().getAccountId();
		request.accountType = getInstance().appInfo.getAccountType();
		request.gender = getInstance().appInfo.getGender();
		request.age = getInstance().appInfo.getAge();
		request.gameServer = getInstance().appInfo.getGameServer();
		request.resolution = getInstance().deviceInfo.getResolution();
		request.operSystem = getInstance().deviceInfo.getOperSystem();
		request.brand = getInstance().deviceInfo.getBrand();
		request.netType = getInstance().deviceInfo.getNetworkType();
		request.appVersion = getInstance().deviceInfo.getAppVersion();
		ResultInfo userInfo = new ResultInfo();
		userInfo.setAccountName(getInstance().appInfo.getAccountName());

		// The activation time is included only until saveDeviceInfo stamps syncTime, and the
		// registration time only until saveAppInfo does. doUpload checks for these nonzero values
		// to decide which saves to make.
		if (getInstance().deviceInfo.getSyncTime() == 0) {
			userInfo.setActTime(getInstance().deviceInfo.getActTime());
		}
		if (getInstance().appInfo.getSyncTime() == 0) {
			userInfo.setRegTime(getInstance().appInfo.getRegTime());
		}
		request.setUserInfo(userInfo);
		return request;
	}

	/**
	 * syncTime holds the save time, and a nonzero value marks the device as reported. With a
	 * null context only the database row is written.
	 */
	public void saveDeviceInfo(Context context, SQLiteDatabase db) {
		// The same seconds value goes into the database row and, as a decimal string, into the
		// last-report entry keyed by uid.
		int noAccTime = TimeUtil.currentTime();
		deviceInfo.setSyncTime(noAccTime);
		DataStore.getInstance().insertDevice(db, deviceInfo);

		if (context != null) {
			String today = noAccTime + "";
			TimeUtil.saveLastReport(context, deviceInfo.getUid(), today);
		}
	}

	public void saveAppInfo(SQLiteDatabase db) {
		// Stamping syncTime turns getRegisterPending to 0 and drops regTime from later reports.
		int noLogTime = TimeUtil.currentTime();
		appInfo.setSyncTime(noLogTime);
		DataStore.getInstance().writeUser(db, appInfo);
	}

	public void setAppInfo(SessionState appInfo) {
		this.appInfo = appInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public SessionState getAppInfo() {
		return appInfo;
	}

	public void persistAppInfo() {
		// Reads through the singleton rather than through this; once init has run, both are the
		// same object.
		DataStore.getInstance().insertUser(getInstance().getAppInfo());
	}

	/**
	 * The loaded account's id, not deviceInfo's app key.
	 */
	public String getAccountId() {
		return getAppInfo().getAccountId();
	}

	public int getLevel() {
		return getAppInfo().getLevel();
	}

	/**
	 * True when the device is activated but has not been saved yet.
	 */
	public boolean isPendingLoginSync() {
		// For example, actTime 5 with syncTime 0 gives true, and any save sets syncTime and makes
		// it false.
		return deviceInfo.getActTime() > 0 && deviceInfo.getSyncTime() == 0;
	}

	public int getAppUsageCount() {
		return appInfo.getStatus();
	}

	/**
	 * Returns 1 only while the registration time is set and appInfo has not been saved.
	 */
	public int getRegisterPending() {
		// A registration time of 0 keeps this at 0 even before any save.
		return appInfo.getRegTime() > 0 && appInfo.getSyncTime() == 0 ? 1 : 0;
	}

	public boolean isRegisterPending() {
		return getRegisterPending() == 1;
	}

	public void resetRegisterFlag() {
		// Clears the value that getAppUsageCount returns and leaves the registration-pending state
		// unchanged.
		appInfo.setStatus(0);
	}

	public static boolean isAppReady() {
		// Checks instance first, so before init this returns false instead of throwing. A null or
		// empty account id also counts as not ready.
		if (instance == null || TextUtils.isEmpty(getInstance().getAccountId())) {
			return false;
		}
		return true;
	}
}
