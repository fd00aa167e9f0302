package com.zz.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.UUID;

/**
 * Plain stand-in for the channel's sign-in and payment SDK, which is not here. Sign-in succeeds at
 * once with a new auth code; payment never charges and answers not paid. What the game hands over
 * is kept where a run can read it.
 */
public class SDKManager {
	private static SDKManager instance = null;
	private static String appKey = "";
	private static String productId = "";
	private static String gameServerId = "";
	private static String projectId = "";
	private static boolean antiAddiction = false;

	private String[] lastPayment = null;
	private String[] lastLoginInfo = null;

	private SDKManager() {
	}

	public static void setAntiAddiction(boolean antiAddiction) {
		SDKManager.antiAddiction = antiAddiction;
	}

	public static void setAppKey(String appKey) {
		SDKManager.appKey = appKey;
	}

	public static void setProductId(String productId) {
		SDKManager.productId = productId;
	}

	public static void setGameServerId(String gameServerId) {
		SDKManager.gameServerId = gameServerId;
	}

	public static void setProjectId(String projectId) {
		SDKManager.projectId = projectId;
	}

	public static String getProjectId() {
		return projectId;
	}

	public static synchronized SDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	public static synchronized void recycle() {
		instance = null;
	}

	public void setConfigInfo(boolean autoLogin, boolean showFloat, boolean debug) {
	}

	public void showLoginView(Handler handler, int what, boolean autoLogin) {
		LoginCallbackInfo info = new LoginCallbackInfo();
		info.statusCode = 0;
		info.authCode = UUID.randomUUID().toString();
		Message.obtain(handler, what, 0, 0, info).sendToTarget();
	}

	public void showPaymentView(Handler handler, int what, String serverId, String loginId,
			int amount, boolean fixedAmount) {
		lastPayment = new String[] { serverId, loginId };
		PaymentCallbackInfo info = new PaymentCallbackInfo();
		info.loginId = loginId;
		Message.obtain(handler, what, info).sendToTarget();
	}

	public void updateLoginInfo(String authCode, String loginName, String sdkUserId,
			String accessToken, String sdkId) {
		lastLoginInfo = new String[] { authCode, loginName, sdkUserId, accessToken, sdkId };
	}

	/** Server id and login id of the last payment asked for, or null. */
	public String[] getLastPayment() {
		return lastPayment;
	}

	/** The five values of the last updateLoginInfo, in its order, or null. */
	public String[] getLastLoginInfo() {
		return lastLoginInfo;
	}
}
