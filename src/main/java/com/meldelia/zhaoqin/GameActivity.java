/*
 * Hosts the engine's GL surface view full screen and keeps a static reference to the latest
 * created instance, reachable through getGameActivity. Resume, pause and destroy are passed on to
 * whatever platform GameManager holds at that moment, and the call is left out while none is set.
 * onAskToExitGame shows a confirm dialog whose positive button finishes the activity.
 */
package com.meldelia.zhaoqin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meldelia.zhaoqin.platform.GameManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.R;

/**
 * The game's activity: shows the engine view full screen and passes its lifecycle on to the
 * registered platform.
 */
public class GameActivity extends Activity {
	private static GameActivity gameActivity = null;

	public static GameActivity getGameActivity() {
		return gameActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before the superclass call, so getGameActivity already returns this activity while
		// the rest of creation runs.
		gameActivity = this;
		super.onCreate(savedInstanceState);
		// Hides the status bar; the engine view then fills the window with MATCH_PARENT in both
		// directions.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new Cocos2dxGLSurfaceView(this), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void onAskToExitGame() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.SureToExitTitle)
				.setMessage(R.string.SureToExitMsg)
				.setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				// The dialog dismisses itself on either button, so Cancle needs no listener.
				.setNegativeButton(R.string.Cancle, null)
				.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GameManager.getPlatform() != null) {
			GameManager.getPlatform().resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (GameManager.getPlatform() != null) {
			GameManager.getPlatform().pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (GameManager.getPlatform() != null) {
			GameManager.getPlatform().destroy();
		}
	}
}
