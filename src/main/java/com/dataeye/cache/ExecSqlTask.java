/*
 * Runs one SQL statement that returns no rows, binding arguments when they are given; it has no
 * callback, and its result is always null.
 */
package com.dataeye.cache;

import android.database.sqlite.SQLiteDatabase;

class ExecSqlTask extends DbTask {
	private String sql;

	private Object[] bindArgs;

	public ExecSqlTask(String sql, Object[] bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		if (bindArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
		return null;
	}
}
