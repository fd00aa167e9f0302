/*
 * Sets up the activity: after GameActivity's own onCreate it registers a SolvaRioPlatform and a
 * MainHandler with GameManager, then turns off SocialConfig's map view support.
 */
package com.meldelia.zhaoqin.zjxsm.cmge;

import android.os.Bundle;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.Platform;
import com.meldelia.zhaoqin.zjxsm.cmge.message.MainHandler;
import com.meldelia.zhaoqin.zjxsm.cmge.platform.SolvaRioPlatform;
import com.alnevio.SocialConfig;

public class MainActivity extends GameActivity{
	
	private Platform platform = new SolvaRioPlatform();
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread building the activity,
	 * so messages are handled on the main thread.
	 */
	private MainHandler mainHandler = new MainHandler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameManager.setPlatform(platform);
		GameManager.setMainHandler(mainHandler);
		
		SocialConfig.SUPPORT_MAP_VIEW = false;
	}
}
