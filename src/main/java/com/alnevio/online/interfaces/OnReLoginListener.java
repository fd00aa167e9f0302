package com.alnevio.online.interfaces;

/**
 * Told on the main thread when the connection to the social server is lost.
 */
public interface OnReLoginListener {
	void onReLogin();
}
