package com.dataeye;

/**
 * 统计入口，保存账号登录的时间
 */
public class DCAgent {

	/**
	 * Milliseconds of the last account login; CacheCenter.reportSession starts the online span
	 * here.
	 */
	public static long lastLoginTime = 0;

	private DCAgent() {
	}
}
