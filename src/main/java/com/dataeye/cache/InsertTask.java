/*
 * Inserts one row of values into a table and passes the new row id to the callback;
 * SQLiteDatabase.insert returns -1 when the insert fails.
 */
package com.dataeye.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class InsertTask extends DbTask {
	private String table;

	private String nullColumnHack;

	private ContentValues values;

	public InsertTask(String table, String nullColumnHack, ContentValues values, DbResultListener callback) {
		this.table = table;
		this.nullColumnHack = nullColumnHack;
		this.values = values;
		this.callback = callback;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return insertRow(db);
	}

	public Long insertRow(SQLiteDatabase db) {
		// The primitive long is boxed, so the callback receives a Long.
		Long rowId = db.insert(table, nullColumnHack, values);
		return rowId;
	}
}
