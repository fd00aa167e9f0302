/*
 * Times sessions and named pages on the elapsed-realtime clock and logs starts, ends and durations
 * through LogUtil. onResume and onPause bracket one session through a single shared start time,
 * while pages are keyed by name so several can be timed at once.
 */
package com.alnevio.online.utils;

import java.util.HashMap;

import android.content.Context;
import android.os.SystemClock;

import com.alnevio.SocialConfig;

/**
 * Page and session statistics, written to the log while SocialConfig.SUPPORT_UMENG is true.
 */
public class StatisticsUtils {
	private static final HashMap<String, Long> pageStarts = new HashMap<String, Long>();
	/**
	 * Only one session start is kept; a second onResume before onPause replaces it.
	 */
	private static long sessionStart;

	public static void init(Context context) {
		if (SocialConfig.SUPPORT_UMENG) {
			LogUtil.d("statistics: init " + context.getClass().getName());
		}
	}

	public static void onResume(Context context) {
		if (SocialConfig.SUPPORT_UMENG) {
			// elapsedRealtime does not jump when the wall clock is changed, so durations stay
			// true.
			sessionStart = SystemClock.elapsedRealtime();
			LogUtil.d("statistics: session resume " + context.getClass().getName());
		}
	}

	public static void onPause(Context context) {
		if (SocialConfig.SUPPORT_UMENG) {
			// Without an earlier onResume, sessionStart is 0 and the span is the time since boot.
			LogUtil.d("statistics: session pause " + context.getClass().getName() + " after "
					+ (SystemClock.elapsedRealtime() - sessionStart) + " ms");
		}
	}

	public static synchronized void onPageStart(String pageName) {
		if (SocialConfig.SUPPORT_UMENG) {
			// Starting the same page twice keeps only the later start.
			pageStarts.put(pageName, SystemClock.elapsedRealtime());
			LogUtil.d("statistics: page start " + pageName);
		}
	}

	public static synchronized void onPageEnd(String pageName) {
		if (SocialConfig.SUPPORT_UMENG) {
			// remove forgets the start, so a second end for the same page logs no duration.
			Long start = pageStarts.remove(pageName);
			LogUtil.d("statistics: page end " + pageName
					+ (start == null ? "" : " after " + (SystemClock.elapsedRealtime() - start) + " ms"));
		}
	}
}
