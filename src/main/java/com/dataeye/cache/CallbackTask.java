/*
 * A task with no database work of its own: execute returns a new non-null object, so the callback
 * runs on the database thread with the open database.
 */
package com.dataeye.cache;

import android.database.sqlite.SQLiteDatabase;

class CallbackTask extends DbTask {

	public CallbackTask(DbResultListener callback) {
		this.callback = callback;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return new Object();
	}
}
