/*
 * Binds a prepared report, an account id and a context to a listener. When the queue runs its
 * task, onResult ignores the task's result and fills and sends the report using the open database.
 */
package com.dataeye.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dataeye.model.ReportRequest;

/**
 * Runs uploadData on the database thread for the account that upload passes.
 */
class UploadCallback implements DbResultListener {

	private final Context context;

	private final ReportRequest report;

	private final String accountId;

	UploadCallback(ReportRequest report, String accountId, Context context) {
		this.report = report;
		this.accountId = accountId;
		this.context = context;
	}

	@Override
	public void onResult(Object res, SQLiteDatabase db) {
		CacheCenter.uploadData(this.report, this.accountId, context, db);
	}

}
