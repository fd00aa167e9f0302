/*
 * Gives empty default bodies for the Platform calls so that a concrete platform class only
 * overrides the calls its SDK needs. Most methods do nothing. The exceptions are getPlatformType,
 * which returns -1, onKeyDown, which returns false, and switchAccount, which routes to
 * showLoginScene. Being abstract, it must be subclassed before it can be handed out as a Platform.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public abstract class AbstractPlatform implements Platform {

	@Override
	public int getPlatformType() {
		// -1 matches no PlatformType constant, whose codes start at 0, so an unconfigured platform
		// is never taken for a real channel.
		return -1;
	}

	@Override
	public void initSDK(Context activity) {

	}

	@Override
	public void upgradVersions() {
		
	}
	/**
	 * Parameter names here often differ from those in Platform (userId there, serverId here). Only
	 * types and order bind an override, so read the arguments by position.
	 */
	@Override
	public void loginGame(String serverId) {

	}

	@Override
	public void chooseServer(String serverId, String serverName) {

	}

	@Override
	public void loginServer(String serverId, String serverName) {

	}

	@Override
	public void loginGame(String serverId, String serverName,
			String playerLevel) {

	}

	@Override
	public void loginGame(String serverId, String serverName, String playerLevel,
			String playerId) {

	}

	@Override
	public void loginGame(String serverId, String serverName, String playerLevel,
			String playerId, String playerName) {

	}

	@Override
	public void showLoginScene() {

	}

	@Override
	public void enterChannelAccountCenter() {

	}

	@Override
	public void enterChannelCenter() {

	}

	@Override
	public void enterChannelHomePage() {

	}

	@Override
	public void enterChannelBBSUrl() {

	}

	/**
	 * The showPayScene overloads are told apart only by parameter count and types. For example,
	 * the (String, String, int) body here serves the interface call whose arguments are orderId,
	 * itemCode, priceLevel, so a subclass must match the exact signature.
	 */
	@Override
	public void showPayScene(int amount) {

	}

	@Override
	public void showPayScene() {

	}

	@Override
	public void showPayScene(String gameServerId) {

	}

	@Override
	public void showPayScene(String payCode, int amount, int channelId) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId, int amount) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId, String roleName) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId, int amount, int channelId) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId, String roleName,
			int amount) {

	}

	@Override
	public void showPayScene(String paycode, int amount, int channelId,
			String gameServerId) {

	}

	@Override
	public void showPayScene(String gameServerId, String roleId, String roleName, int amount, int channelId) {
		
	}
	
	@Override
	public void destroy() {

	}

	@Override
	public void onRoleLevelUp(int level) {

	}

	@Override
	public void switchAccount() {
		// Subclasses that only override showLoginScene get account switching through it.
		// Overriding switchAccount bypasses that path.
		showLoginScene();
	}

	@Override
	public void onRoleCreate(String roleName) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void CheckAntiAddictedStatus() {
		
	}

	@Override
	public void GotoRealNameScene() {

	}

	@Override
	public void GotoKakaoLink() {

	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void stop() {
		
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent){
		// False follows the Android onKeyDown convention of leaving the key unhandled.
		return false;
	}

	@Override
	public void enterSdkFanKui(String url) {
	
	}
	
	@Override
	public void playVideo() {
	
	}
}
