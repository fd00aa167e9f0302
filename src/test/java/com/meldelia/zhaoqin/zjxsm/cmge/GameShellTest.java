/*
 * Drives MainActivity under Robolectric through the platform reached from GameManager: login,
 * account switch, raw login callbacks, payment, the exit dialog and lifecycle calls. Each call
 * that posts to the main handler is followed by idling the main looper, so queued messages are
 * handled before anything is asserted. The tests read the SDK side through SDKManager's recorded
 * values and the engine side through the login result kept by the Cocos2dx view.
 */
package com.meldelia.zhaoqin.zjxsm.cmge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;

import cn.solvario.bwzqsdk.SolvaRioConfig;

import com.alnevio.online.global.Global;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.zjxsm.cmge.message.MainHandler;
import com.meldelia.zhaoqin.zjxsm.cmge.platform.SolvaRioPlatform;
import com.zz.sdk.LoginCallbackInfo;
import com.zz.sdk.PaymentCallbackInfo;
import com.zz.sdk.SDKManager;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The platform keeps the SDK in static fields, so each test starts before the first login.
		Field sdkManager = SolvaRioPlatform.class.getDeclaredField("sdkManager");
		sdkManager.setAccessible(true);
		sdkManager.set(null, null);
		// Drops the SDKManager singleton so that getInstance hands this test a new object with no
		// recorded login or payment.
		SDKManager.recycle();
		// The project id set here is the one that the first login is expected to pass to the SDK.
		SolvaRioConfig.initConfig("g7");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Starts either a fresh login or an account switch and returns the array that the engine view
	 * last received; the tests read index 0 as the status and index 5 as the auth code.
	 */
	private Object[] login(boolean switchAccount) {
		if (switchAccount) {
			GameManager.getPlatform().switchAccount();
		} else {
			GameManager.getPlatform().showLoginScene();
		}
		// The SDK answers by posting a message, so the looper must run before the engine has any
		// result to read.
		shadowOf(Looper.getMainLooper()).idle();
		return Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getLoginResult();
	}

	/**
	 * Imitates an SDK callback: what and arg1 are 0, and arg2 chooses the kind of callback (the
	 * tests use 0, 2 and 3).
	 */
	private void sendLoginCallback(int arg2, Object obj) {
		Message.obtain(GameManager.getMainHandler(), 0, 0, arg2, obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginSetsUpSdkOnceAndHandsAuthCodeToEngine() {
		Object[] first = login(false);
		assertEquals("g7", SDKManager.getProjectId());
		assertEquals(0, first[0]);
		assertTrue(((String) first[5]).length() > 0);

		// The second config is never applied, which shows that the SDK is set up only once for
		// each platform state.
		SolvaRioConfig.initConfig("other");
		Object[] second = login(true);
		assertEquals("g7", SDKManager.getProjectId());
		assertEquals(0, second[0]);
		// Each SDK login makes a new random auth code, so equal codes would mean the second login
		// never reached the engine.
		assertNotEquals(first[5], second[5]);
	}

	@Test
	public void loginInfoHandsStoredAuthCodeToSdk() {
		Object[] result = login(false);
		// The auth code from the login is forwarded first, followed by the four given values in
		// the same order.
		SolvaRioConfig.updateSolvaRioLoginInfo("Bob", "u42", "token", "sdk1");
		assertArrayEquals(new String[] { (String) result[5], "Bob", "u42", "token", "sdk1" },
				SDKManager.getInstance(activity).getLastLoginInfo());
	}

	@Test
	public void otherLoginCallbacksDoNotReachEngine() {
		Object[] result = login(false);
		LoginCallbackInfo info = new LoginCallbackInfo();
		info.authCode = "logged-only";
		sendLoginCallback(3, info);
		sendLoginCallback(0, "not a login result");
		// Same identity means that no new result array reached the engine view, and no dialog was
		// opened either.
		assertSame(result, Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getLoginResult());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void payOpensSdkPaymentAndGetsUnpaidAnswer() {
		final Object[] answer = new Object[1];
		// Replaces the main handler to capture the object of the message with what 1, then still
		// runs the normal handling.
		GameManager.setMainHandler(new MainHandler() {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = msg.what == 1 ? msg.obj : null;
				super.handleMessage(msg);
			}
		});
		GameManager.getPlatform().showPayScene("s1", "42", "Bob");
		shadowOf(Looper.getMainLooper()).idle();

		// The last three arguments are joined with underscores to form the login id that is passed
		// to the payment view.
		assertArrayEquals(new String[] { "M1037A", "s1_42_Bob" },
				SDKManager.getInstance(activity).getLastPayment());
		assertEquals(PaymentCallbackInfo.STATUS_NOT_PAID, ((PaymentCallbackInfo) answer[0]).statusCode);
	}

	@Test
	public void exitCallbackAsksAndOnlySureCloses() {
		// arg2 of 2 asks to exit, so a confirmation dialog opens instead of the app closing at
		// once.
		sendLoginCallback(2, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.SureToExitTitle), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.SureToExitMsg), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.Cancle),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Cancel only dismisses the dialog, and the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		sendLoginCallback(2, null);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.Sure),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Only the positive button finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesPlatformAfterLogin() {
		login(false);
		SDKManager sdk = SDKManager.getInstance(activity);
		controller.pause();
		// Pausing clears the current activity that Global holds, and resuming sets it again.
		assertNull(Global.getInstance().getCurActivity());
		controller.resume();
		assertSame(activity, Global.getInstance().getCurActivity());

		controller.pause().stop().destroy();
		// Destroying the activity recycles the SDK, so getInstance then builds a new object.
		assertNotSame(sdk, SDKManager.getInstance(activity));

		// A recreated activity sets the SDK up again and gets the lifecycle calls.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		login(false);
		controller.pause().resume();
		assertSame(controller.get(), Global.getInstance().getCurActivity());
	}
}
