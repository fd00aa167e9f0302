/*
 * Receives a task's result on the database thread together with the still-open database.
 */
package com.dataeye.cache;

import android.database.sqlite.SQLiteDatabase;

public interface DbResultListener {

	void onResult(Object result, SQLiteDatabase db);
}
