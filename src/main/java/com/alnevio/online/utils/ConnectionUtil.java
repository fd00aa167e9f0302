package com.alnevio.online.utils;

import com.alnevio.online.global.Global;

public class ConnectionUtil {
	/**
	 * The social SDK is on for the product once a project id is set.
	 */
	public static boolean isProductShield() {
		return !StringUtil.isBlank(Global.getInstance().getProjectId());
	}
}
