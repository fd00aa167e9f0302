package com.dataeye.cache;

/**
 * Counts reports and starts an upload each time CacheCenter.batchLimit of them have come in.
 */
public class Tracker {

	private static int count = 0;

	public static synchronized void report(EventType type) {
		count++;
		if (count >= CacheCenter.batchLimit) {
			count = 0;
			CacheCenter.upload(null);
		}
	}
}
