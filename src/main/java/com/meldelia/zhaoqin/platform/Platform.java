/*
 * Declares every call the game makes into a platform integration: SDK setup and version upgrade,
 * several login and server-selection calls, many payment overloads, role events, channel pages,
 * and forwarding of Android lifecycle, activity-result and key events. MainActivity stores one
 * implementation in GameManager, and MainHandler reads it back from there.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public interface Platform {
	/**
	 * AbstractPlatform answers -1, a value no PlatformType constant uses.
	 */
	int getPlatformType();

	void initSDK(Context activity);
	
	void upgradVersions();

	void loginGame(String userId);

	void chooseServer(String zoneId, String zoneName);

	void loginServer(String zoneId, String zoneName);

	void loginGame(String sessionId, String username, String serviceCounty);

	void loginGame(String username, String password, String userId,
			String sessionId);

	void loginGame(String sessionID, String username, String password,
			String userId, String timestamp);

	void showLoginScene();

	void enterChannelAccountCenter();

	void enterChannelCenter();

	void enterChannelHomePage();

	void enterChannelBBSUrl();

	/**
	 * Overloads resolve on types alone. Argument meaning comes from the implementing class, whose
	 * parameter names often differ from these.
	 */
	void showPayScene(int price);

	void showPayScene();

	void showPayScene(String productID, int price, int count);

	void showPayScene(String itemCode);
	
	void showPayScene(String gameServerId, String roleId, int amount, int channelId);
	
	void showPayScene(String orderID, String memberName, String paynum); 

	void showPayScene(String orderId, String productCode);
	
	void showPayScene(String orderId,String productCode, String itemName,int itemPrice, int worldID);

	void showPayScene(String paycode, int amount, int channelId, String gameServerId);

	void showPayScene(String gameServerId, String roleId, String roleName, int amount);
	
	void showPayScene(String orderId, String itemCode, int priceLevel);		
	
	void onRoleLevelUp(int level);

	void switchAccount(); // 切换账号

	void onRoleCreate(String roleName); // 创建角色时调用

	void destroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void CheckAntiAddictedStatus();

	void GotoRealNameScene();

	void GotoKakaoLink();
	
	void pause();

	void resume();

	void stop();

	/**
	 * Besides getPlatformType, this is the only call whose result the caller receives.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);
	
	void enterSdkFanKui(String userId);
	
	void playVideo();
}
