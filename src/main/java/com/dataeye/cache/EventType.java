package com.dataeye.cache;

/**
 * Kinds of reports counted by Tracker.
 */
public enum EventType {
	Mission
}
