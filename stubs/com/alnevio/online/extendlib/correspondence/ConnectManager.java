/*
 * Plain stand-in for the client of the social server, which is not part of this project. It
 * "connects" at once, without any network, and drops the connection only when told to
 * (connectionLost), as the server would.
 */
package com.alnevio.online.extendlib.correspondence;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;

import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.global.Global;
import com.alnevio.online.interfaces.OnConnectingListener;
import com.alnevio.online.interfaces.OnReLoginListener;

public class ConnectManager {
	/** The chat session of a connected user. */
	public static class ChatManager {
		private final int userId;

		ChatManager(int userId) {
			this.userId = userId;
		}

		public int getUserId() {
			return userId;
		}
	}

	private static ConnectManager instance;

	private ChatManager chatManager;
	private final List<OnReLoginListener> reLoginListeners = new CopyOnWriteArrayList<OnReLoginListener>();
	private final List<OnConnectingListener> connectingListeners = new CopyOnWriteArrayList<OnConnectingListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized ConnectManager getInstance() {
		if (instance == null) {
			instance = new ConnectManager();
		}
		return instance;
	}

	/**
	 * Connects the current SdkUser (nothing without one) and tells the OnConnectingListeners on
	 * the main thread.
	 */
	public synchronized void startConnect() {
		SdkUser sdkUser = Global.getInstance().getSdkUser();
		if (sdkUser == null) {
			return;
		}
		chatManager = new ChatManager(sdkUser.getSdkUserId());
		mainHandler.post(new Runnable() {
			public void run() {
				for (OnConnectingListener listener : connectingListeners) {
					listener.onConnecting();
				}
			}
		});
	}

	/**
	 * Drops the connection, as the server does when it closes it, and tells the
	 * OnReLoginListeners on the main thread.
	 */
	public synchronized void connectionLost() {
		chatManager = null;
		mainHandler.post(new Runnable() {
			public void run() {
				for (OnReLoginListener listener : reLoginListeners) {
					listener.onReLogin();
				}
			}
		});
	}

	public synchronized void resetChatManager() {
		chatManager = null;
	}

	public synchronized ChatManager getChatManager() {
		return chatManager;
	}

	public void registerOnReLoginListener(OnReLoginListener listener) {
		if (!reLoginListeners.contains(listener)) {
			reLoginListeners.add(listener);
		}
	}

	public void unRegisterOnReLoginListener(OnReLoginListener listener) {
		reLoginListeners.remove(listener);
	}

	public void registerOnConnectingListener(OnConnectingListener listener) {
		if (!connectingListeners.contains(listener)) {
			connectingListeners.add(listener);
		}
	}

	public void unRegisterOnConnectingListener(OnConnectingListener listener) {
		connectingListeners.remove(listener);
	}
}
