package com.alnevio.online.domain;

/**
 * The user the game logged into the social SDK.
 */
public class SdkUser {
	private int sdkUserId;

	public int getSdkUserId() {
		return sdkUserId;
	}

	public void setSdkUserId(int sdkUserId) {
		this.sdkUserId = sdkUserId;
	}
}
