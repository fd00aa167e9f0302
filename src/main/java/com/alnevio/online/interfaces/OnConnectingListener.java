package com.alnevio.online.interfaces;

/**
 * Told on the main thread when the connection to the social server is made.
 */
public interface OnConnectingListener {
	void onConnecting();
}
