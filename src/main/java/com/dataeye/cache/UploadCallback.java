package com.dataeye.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dataeye.model.ReportRequest;

/**
 * Runs uploadData on the database thread. sessionId holds the app key passed by upload.
 */
class UploadCallback implements DbResultListener {

	private final Context context;

	private final ReportRequest report;

	private final String sessionId;

	UploadCallback(ReportRequest report, String sessionId, Context context) {
		this.report = report;
		this.sessionId = sessionId;
		this.context = context;
	}

	@Override
	public void onResult(Object res, SQLiteDatabase db) {
		CacheCenter.uploadData(this.report, this.sessionId, context, db);
	}

}
