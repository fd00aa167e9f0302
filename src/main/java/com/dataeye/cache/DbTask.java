/*
 * Base for work run on the queue's handler thread. run opens the writable database, calls execute,
 * and hands the result and the same database to the callback. The slot that DbTaskQueue reserved
 * at posting is released in the finally block, and the database and cursor are then closed.
 */
package com.dataeye.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

abstract class DbTask implements Runnable {

	public DbResultListener callback;

	protected SQLiteDatabase database;

	protected Cursor cursor;

	public abstract Object execute(SQLiteDatabase db);

	public void closeResources(SQLiteDatabase db, Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
	}

	// Always frees the queue slot and closes the database afterwards
	@Override
	public void run() {
		try {
			// With no helper the task returns early, but the finally block still frees its slot.
			DatabaseHelper dbHelper = DataStore.getDbHelper();
			if (dbHelper == null) {
				return;
			}
			database = dbHelper.getWritableDatabase();
			if (this.callback != null) {
				Object ret = execute(database);
				callback.onResult(ret, database);
			} else {
				execute(database);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			DbTaskQueue.pendingCount.decrementAndGet();
			// Closing happens after onResult returns, so a callback must finish with the database
			// and any cursor before returning.
			closeResources(database, cursor);
		}
	}

}
