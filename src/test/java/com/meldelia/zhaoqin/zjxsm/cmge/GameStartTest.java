/*
 * Resolves the package's launch intent, starts the activity it names and prints the application
 * class and label, the started component, the content view and its size, the full-screen flag, the
 * platform and the main handler. The assertions check the wiring that startup needs: the
 * application class, the registered game activity, the engine view as the content, the platform
 * and handler types, and the map-view switch.
 */
package com.meldelia.zhaoqin.zjxsm.cmge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alnevio.SocialConfig;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.zjxsm.cmge.message.MainHandler;
import com.meldelia.zhaoqin.zjxsm.cmge.platform.SolvaRioPlatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches MainActivity through the launcher intent, as Android does, and prints what
 * it shows. README: mvn -B test -Dtest=GameStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launcherStartsMainActivityWithEngineViewAndPlatform() {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the activity that the manifest marks as the launcher entry,
		// so this checks the manifest as well as the class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create, start and resume, so the content view and GameManager are filled in
		// before anything is read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// The first child of android.R.id.content is the view that the activity set as its
		// content.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Application: " + app.getClass().getName() + " \""
				+ app.getPackageManager().getApplicationLabel(app.getApplicationInfo()) + "\"");
		System.out.println("Started: " + activity.getComponentName().flattenToShortString());
		// Full screen is true only when the FLAG_FULLSCREEN bit is set in the window's flags.
		System.out.println("Shows: " + content + " " + content.getWidth() + "x" + content.getHeight()
				+ ", full screen: " + ((activity.getWindow().getAttributes().flags
						& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0));
		System.out.println("Platform: " + GameManager.getPlatform() + ", handler: "
				+ GameManager.getMainHandler());

		assertTrue(app instanceof MainApplication);
		assertSame(activity, GameActivity.getGameActivity());
		// Identity shows that the content is the engine view singleton and not another copy.
		assertSame(Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView(), content);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getLayoutParams().width);
		assertTrue(GameManager.getPlatform() instanceof SolvaRioPlatform);
		assertTrue(GameManager.getMainHandler() instanceof MainHandler);
		// The map-view feature has to be off in this build.
		assertEquals(false, SocialConfig.SUPPORT_MAP_VIEW);
	}
}
