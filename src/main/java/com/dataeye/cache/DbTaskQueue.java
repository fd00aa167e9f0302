/*
 * Posts database tasks to one lazily started handler thread, so they run one at a time in posting
 * order. Each post first reserves a slot in pendingCount, and each task frees its slot when it
 * finishes. While all 25 slots are taken, a new task is dropped without running and without notice
 * to the caller.
 */
package com.dataeye.cache;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

public class DbTaskQueue {

	private static HandlerThread thread = null;

	private static Handler handler = null;

	static AtomicInteger pendingCount = new AtomicInteger(0);

	/**
	 * Example: with 25 posted tasks still unfinished, a 26th post is dropped until one of them
	 * completes.
	 */
	private static int maxPending = 25;

	public static synchronized HandlerThread getHandlerThread() {
		try {
			if (thread == null) {
				thread = new HandlerThread("handler");
			}
			if (thread != null && !thread.isAlive()) {
				thread.start();
			}
			return thread;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void postTask(DbResultListener callback) {
		if (!isQueueFull()) {
			getHandler().post(new CallbackTask(callback));
		}
	}

	public static void postInsert(String table, String nullColumnHack, ContentValues values, DbResultListener callback) {
		if (!isQueueFull()) {
			getHandler().post(new InsertTask(table, nullColumnHack, values, callback));
		}
	}

	public static void postExec(String sql, Object[] bindArgs) {
		if (!isQueueFull()) {
			getHandler().post(new ExecSqlTask(sql, bindArgs));
		}
	}

	public static void postQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit, DbResultListener callback) {

		if (!isQueueFull()) {
			getHandler().post(
					new QueryTask(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, callback));
		}
	}

	private static synchronized Handler getHandler() {
		if (handler == null) {
			// The handler is bound to the background thread's looper, so posted tasks never run on
			// the caller's thread.
			handler = new Handler(getHandlerThread().getLooper());
		}
		return handler;
	}

	// Reserves a queue slot unless the limit of pending tasks is reached
	private static synchronized boolean isQueueFull() {
		// The check and the increment happen inside one synchronized method, so two callers cannot
		// both take the last slot.
		if (pendingCount.intValue() >= maxPending) {
			Logger.info("[DCAgent.HadlerQueue],limited");
			return true;
		}

		pendingCount.incrementAndGet();
		return false;
	}
}
