package com.dataeye.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dataeye.DCAgent;
import com.dataeye.model.SessionState;

/**
 * Receives the account row queried by DataStore.loadUser on the database thread. A known account
 * is read back by the columns insertUser writes; a new one is registered now. Either way the
 * state becomes CacheCenter's app info, which makes the app ready.
 */
class UserQueryCallback implements DbResultListener {

	private final DataStore dataStore;

	private final SessionState state;

	UserQueryCallback(DataStore dataStore, SessionState state) {
		this.dataStore = dataStore;
		this.state = state;
	}

	@Override
	public void onResult(Object result, SQLiteDatabase db) {
		Cursor cursor = (Cursor) result;
		if (cursor != null && cursor.moveToFirst()) {
			state.setAccountName(cursor.getString(cursor.getColumnIndex("accoundName")));
			state.setAccountType(cursor.getInt(cursor.getColumnIndex("accoundType")));
			state.setRegTime(cursor.getInt(cursor.getColumnIndex("regTime")));
			state.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
			state.setAge(cursor.getInt(cursor.getColumnIndex("age")));
			state.setGameServer(cursor.getString(cursor.getColumnIndex("gameServer")));
			state.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
			state.setStatus(cursor.getInt(cursor.getColumnIndex("isFirstPayment")));
			state.setSyncTime(cursor.getInt(cursor.getColumnIndex("syncTime")));
		} else {
			// The registration time, which the next upload sends once.
			state.setRegTime(TimeUtil.currentTime());
			dataStore.writeUser(db, state);
		}
		CacheCenter.getInstance().setAppInfo(state);
		DCAgent.lastLoginTime = System.currentTimeMillis();
	}
}
