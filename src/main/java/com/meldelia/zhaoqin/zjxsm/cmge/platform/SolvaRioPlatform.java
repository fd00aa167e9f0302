package com.meldelia.zhaoqin.zjxsm.cmge.platform;

import android.content.Context;

import cn.solvario.bwzqsdk.SolvaRioConfig;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.AbstractPlatform;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.PlatformType;
import com.alnevio.SocialManager;
import com.zz.sdk.SDKManager;

/**
 * Static state is shared by every instance, so the SDK is set up once until destroy releases it;
 * updateSolvaRioLoginInfo uses sdkManager without a null check and must only run after initSDK.
 */
public class SolvaRioPlatform extends AbstractPlatform {
	final private static String AppKey = "YOUR_APP_KEY";
	final private static String gameId = "YOUR_PRODUCT_ID";
	final private static String serverID = "M1037A";
	private static SDKManager sdkManager = null;
	private static String projectid = "";
	private static GameActivity gameactivity = null;
	private static String authCode = "";

	@Override
	public int getPlatformType() {
		return PlatformType.SolvaRio;
	}

	@Override
	public void initSDK(Context context) {
		// Runs once until destroy; a second call keeps the first configuration. The Context argument is not
		// used: the activity always comes from GameActivity.getGameActivity().
		if (sdkManager == null) {
			SDKManager.setAntiAddiction(false);
			SDKManager.setAppKey(AppKey);
			SDKManager.setProductId(gameId);
			SDKManager.setGameServerId(serverID);
			SolvaRioConfig config = new SolvaRioConfig();
			gameactivity=GameActivity.getGameActivity();
			// The project id is read from the game activity, so GameActivity.getGameActivity()
			// must already return it here.
			projectid=config.getDouGameID(gameactivity);
			SDKManager.setProjectId(projectid);
			System.out.println("DouGameID="+projectid);
			sdkManager = SDKManager.getInstance(gameactivity);
			sdkManager.setConfigInfo(true, true, true);
		}
	}

	/**
	 * Stored for the next updateSolvaRioLoginInfo call; if this is never called, the initial value
	 * is sent.
	 */
	public void setAuthCode(String authCode) {
		SolvaRioPlatform.authCode = authCode;
	}

	@Override
	public void showLoginScene() {
		GameActivity mActivity = GameActivity.getGameActivity();
		if (sdkManager != null) {
			sdkManager.showLoginView(GameManager.getMainHandler(), 0, true);
		} else {
			initSDK(mActivity);
			sdkManager.showLoginView(GameManager.getMainHandler(), 0, true);
		}
	}

	@Override
	public void showPayScene(String gameServerId, String roleId, String roleName) {
		GameActivity mActivity = GameActivity.getGameActivity();
		// For example, server "s1", role "42", name "Bob" gives "s1_42_Bob".
		String loginId = gameServerId + "_" + roleId + "_" + roleName;
		if (sdkManager != null) {
			// The fixed serverID is passed here; gameServerId only goes into loginId.
			sdkManager.showPaymentView(GameManager.getMainHandler(), 1, serverID,
					loginId, 0, true);
		} else {

			initSDK(mActivity);
			sdkManager.showPaymentView(GameManager.getMainHandler(), 1, serverID,
					loginId, 0, true);
		}
	}

	public void updateSolvaRioLoginInfo(String loginName, String sdkUserId,
			String access_token, String sdkId) {
		System.out.println("loginName = " + loginName
				+ "sdkUserId = " + sdkUserId
				+ "sdkId = " + sdkId);
		sdkManager.updateLoginInfo(authCode, loginName, sdkUserId, access_token,
				sdkId);
	}

	@Override
	public void destroy() {
		if (sdkManager != null) {
			SDKManager.recycle();
			sdkManager = null;
			gameactivity = null;
		}
	}

	@Override
	public void resume() {
		if (sdkManager != null) {
			// gameactivity is set by initSDK, and the sdkManager check ensures initSDK has already
			// run.
			SocialManager.onResume(gameactivity);
		}
	}

	@Override
	public void pause() {
		if (sdkManager != null) {
			SocialManager.onPause(gameactivity);
		}
	}

	@Override
	public void switchAccount() {
		showLoginScene();
	}

}
