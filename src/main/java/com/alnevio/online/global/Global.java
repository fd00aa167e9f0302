/*
 * Holds the SDK's process-wide state in one lazily created instance: the application context, the
 * current and open activities, the SDK user, the cached user info and game nick name, the exchange
 * and pay callbacks, and the project id. Only getInstance is synchronized; the fields are plain
 * and unguarded, so any cross-thread use is left to callers. clear resets only userInfo, so the
 * SDK user, nick name and project id carry over to the next user.
 */
package com.alnevio.online.global;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;

import com.alnevio.interfaces.CallBack;
import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.domain.UserGame;

/**
 * The SDK's shared state: one instance per process.
 */
public class Global {
	private static Global instance;

	private Context applicationContext;
	private Activity curActivity;
	/** The open social screens, walked by BaseActivity's exit methods. */
	private final List<Activity> activityList = new ArrayList<Activity>();
	private SdkUser sdkUser;
	private UserGame userInfo;
	private String gameNickName;
	private CallBack exChangeCallBack;
	private CallBack payCallBack;
	private String projectId;

	private Global() {
	}

	/**
	 * The lock keeps two first callers from each creating an instance.
	 */
	public static synchronized Global getInstance() {
		if (instance == null) {
			instance = new Global();
		}
		return instance;
	}

	/**
	 * Drops what is cached for the current user, before another user is set.
	 */
	public void clear() {
		// InitFragment.loadUserInfo fills this again; until then getUserInfo returns null.
		userInfo = null;
	}

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	public Activity getCurActivity() {
		return curActivity;
	}

	public void setCurActivity(Activity curActivity) {
		this.curActivity = curActivity;
	}

	/**
	 * Returns the live list itself, so callers add and remove screens on the shared state.
	 */
	public List<Activity> getActivityList() {
		return activityList;
	}

	public SdkUser getSdkUser() {
		return sdkUser;
	}

	public void setSdkUser(SdkUser sdkUser) {
		this.sdkUser = sdkUser;
	}

	public UserGame getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserGame userInfo) {
		this.userInfo = userInfo;
	}

	public String getGameNickName() {
		return gameNickName;
	}

	public void setGameNickName(String gameNickName) {
		this.gameNickName = gameNickName;
	}

	public void setExChangeCallBack(CallBack exChangeCallBack) {
		this.exChangeCallBack = exChangeCallBack;
	}

	public void setPayCallBack(CallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
}
