package com.zz.sdk;

/**
 * Plain stand-in for the channel SDK's login result (the SDK is not here): a status code, 0 for
 * signed in, and the auth code of the login.
 */
public class LoginCallbackInfo {
	public int statusCode;
	public String authCode;

	@Override
	public String toString() {
		return "LoginCallbackInfo[statusCode=" + statusCode + ", authCode=" + authCode + "]";
	}
}
