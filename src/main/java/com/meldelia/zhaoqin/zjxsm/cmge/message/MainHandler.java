/*
 * Dispatches callback messages on the main thread. msg.what picks the callback kind and msg.arg2
 * the event within it. A login success carrying LoginCallbackInfo stores the auth code on the
 * SolvaRioPlatform held by GameManager and reports the status and code to the Cocos2d-x view. Exit
 * events ask GameActivity to confirm quitting, and other cases only log or are dropped.
 */
package com.meldelia.zhaoqin.zjxsm.cmge.message;

import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.zjxsm.cmge.platform.SolvaRioPlatform;
import com.zz.sdk.LoginCallbackInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainHandler extends Handler {

	public MainHandler(){
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0:  // login callback
        	// arg2 values other than 0, 2 and 3 fall through with no action.
        	switch(msg.arg2){
        	
    		case 0:
				// A null or wrongly typed obj skips both the cast and the callback, but the
				// divider line is still printed.
				if (msg.obj instanceof LoginCallbackInfo) {
					LoginCallbackInfo data = (LoginCallbackInfo) msg.obj; 
					System.out.println("info----- : "+data.toString());
					((SolvaRioPlatform) GameManager.getPlatform()).setAuthCode(data.authCode);
			        // The previous cast throws ClassCastException unless GameManager holds a
			        // SolvaRioPlatform, which MainActivity registers. Only statusCode and authCode
			        // come from the callback; the other arguments are fixed placeholders.
			        Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().returnSolvaRioLogin(data.statusCode, 0, "0", "0", "0", data.authCode);
				}		
				System.out.println("---------------");
    			break ;
    			
    		case 2:
				System.out.println("---------------");
  				GameActivity.getGameActivity().onAskToExitGame();
       			break ;
       			
    		// Only logs the callback data and changes no state.
    		case 3:
				if (msg.obj instanceof LoginCallbackInfo) {
					LoginCallbackInfo data = (LoginCallbackInfo) msg.obj; 
					System.out.println("info----- : "+data.toString());	
				}    			
    			break ;
        	}
        	break;
			
        // Payment results are received but ignored.
        case 1 :// payment callback
        	break;

		default:
			break;
		}
	}
}
