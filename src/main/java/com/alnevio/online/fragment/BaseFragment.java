package com.alnevio.online.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alnevio.activity.SocialActivity;
import com.alnevio.online.utils.ImageCacheUtil;

/**
 * A social screen's fragment; SocialActivity shows one per screen.
 */
public abstract class BaseFragment extends Fragment {
	/** The activity this fragment is attached to. */
	protected Activity mActivity;
	protected ImageCacheUtil imageCacheUtil = ImageCacheUtil.getInstance();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * Runs the runnable on the main thread.
	 */
	public void post(Runnable runnable) {
		mHandler.post(runnable);
	}

	public static void startBaseFragment(Context context, Class<? extends BaseFragment> clazz,
			int theme) {
		startBaseFragment(context, clazz, theme, null);
	}

	/**
	 * Opens a SocialActivity showing a new fragment of clazz with args, in the given theme.
	 */
	public static void startBaseFragment(Context context, Class<? extends BaseFragment> clazz,
			int theme, Bundle args) {
		Intent intent = new Intent(context, SocialActivity.class);
		intent.putExtra(SocialActivity.EXTRA_CLASS_NAME, clazz.getName());
		intent.putExtra(SocialActivity.EXTRA_THEME, theme);
		if (args != null) {
			intent.putExtra(SocialActivity.EXTRA_ARGS, args);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
