/*
 * Runs a query with the given clauses and passes the resulting cursor to the callback. The cursor
 * is stored in the inherited field, so DbTask.run closes it after onResult returns. The callback
 * must therefore read every row it needs before returning.
 */
package com.dataeye.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class QueryTask extends DbTask {

	private String table;

	private String[] columns;

	private String selection;

	private String[] selectionArgs;

	private String groupBy;

	private String having;

	private String orderBy;

	private String limit;

	public QueryTask(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit, DbResultListener callback) {
		this.table = table;
		this.columns = columns;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.groupBy = groupBy;
		this.having = having;
		this.orderBy = orderBy;
		this.callback = callback;
		this.limit = limit;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return queryRows(db);
	}

	public Cursor queryRows(SQLiteDatabase db) {
		// A null limit uses the query overload without a limit clause.
		if (limit == null) {
			cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		} else {
			cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		}
		return cursor;
	}
}
