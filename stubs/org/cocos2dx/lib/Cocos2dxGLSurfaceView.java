package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/**
 * Plain stand-in for the engine's GL view, which is not rebuilt here. It draws nothing; where the
 * engine hands the login result to the game's native code, it keeps and prints the values.
 */
public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView glSurfaceView = null;
	private Object[] loginResult = null;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		glSurfaceView = this;
	}

	public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
		return glSurfaceView;
	}

	public void returnSolvaRioLogin(int statusCode, int loginType, String userId, String userName,
			String token, String authCode) {
		loginResult = new Object[] { statusCode, loginType, userId, userName, token, authCode };
		System.out.println("returnSolvaRioLogin: " + Arrays.toString(loginResult));
	}

	/** The values of the last returnSolvaRioLogin, in its order, or null before any. */
	public Object[] getLoginResult() {
		return loginResult;
	}
}
