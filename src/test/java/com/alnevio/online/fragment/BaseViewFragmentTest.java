/*
 * Robolectric tests of BaseViewFragment's title bar buttons and its progress overlay. Screens are
 * started through SocialManager or BaseFragment.startBaseFragment and built from the next started
 * intent, and fragmentOf takes the fragment hosted in the screen's content view. ProgressFragment
 * is a minimal subclass that turns the overlay on in onCreate and supplies no content view.
 */
package com.alnevio.online.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnevio.SocialManager;
import com.alnevio.activity.SocialActivity;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.global.Global;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseViewFragmentTest {
	/** A screen with the progress overlay and no title bar. */
	public static class ProgressFragment extends BaseViewFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// With progress on, the test expects the overlay as the last child of the first frame
			// under layoutRoot.
			setHasProgress(true);
		}

		@Override
		protected View createContentView() {
			return null;
		}
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		for (Class<?> c : new Class<?>[] { Global.class, ConnectManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
	}

	private SocialActivity open() {
		return Robolectric.buildActivity(SocialActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private static BaseViewFragment fragmentOf(SocialActivity activity) {
		return (BaseViewFragment) activity.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
	}

	@Test
	public void titleBarBackFinishesItsScreenAndGameBackFinishesAll() {
		SocialManager.startSocial(app, 7);
		SocialActivity first = open();
		SocialManager.startForum(app);
		SocialActivity second = open();
		SocialManager.startForum(app);
		// Three stacked screens let the test tell closing one screen apart from closing all.
		SocialActivity third = open();

		BaseViewFragment fragment = fragmentOf(third);
		// The title bar's images come from the assets.
		assertNotNull(fragment.imgGameBack.getDrawable());
		// layoutBack closes only the top screen; imgGameBack below closes every social screen and
		// empties Global's activity list.
		fragment.layoutBack.performClick();
		assertTrue(third.isFinishing());
		assertFalse(second.isFinishing());

		fragmentOf(second).imgGameBack.performClick();
		assertTrue(first.isFinishing() && second.isFinishing());
		assertTrue(Global.getInstance().getActivityList().isEmpty());
	}

	@Test
	public void showAndHideProgressToggleTheOverlay() {
		BaseFragment.startBaseFragment(app, ProgressFragment.class,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		BaseViewFragment fragment = fragmentOf(open());
		ViewGroup frame = (ViewGroup) fragment.layoutRoot.getChildAt(0);
		// The overlay is the last child of the frame, so views added before it stay underneath; it
		// starts hidden.
		View overlay = frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(View.GONE, overlay.getVisibility());
		fragment.showProgress();
		// Visibility is checked after idling the main looper, so any change queued there has been
		// applied.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		fragment.hideProgress();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
