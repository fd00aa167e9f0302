package com.alnevio.online.constant;

public class PublicConstant {
	/** Whether LogUtil prints; set through SocialManager.setDebugLog. */
	public static boolean LOG_DEBUG = false;

	/** Background of every social screen. */
	public static final int DEFAULT_BACKGROUD_COLOR = 0xFFF2F2F2;
}
