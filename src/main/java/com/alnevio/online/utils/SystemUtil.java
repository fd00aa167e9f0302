/*
 * Helpers for leaving the social screens and for hiding the soft keyboard.
 */
package com.alnevio.online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnevio.activity.BaseActivity;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.service.SocialService;

public class SystemUtil {
	/**
	 * Finishes every social screen; when isStopService is true, also stops SocialService and
	 * drops the connection.
	 */
	public static void exitSystem(Context context, boolean isStopService) {
		// Screens close either way; with false the service and connection stay up.
		BaseActivity.exitAllAcitivty();
		if (isStopService) {
			context.stopService(new Intent(context, SocialService.class));
			// The connection is reset here directly, not only when the system later runs
			// SocialService.onDestroy after stopService.
			ConnectManager.getInstance().resetChatManager();
		}
	}

	public static void hideSoftInputMethod(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With nothing focused there is no window token to hide the keyboard from, so nothing is
		// done.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
