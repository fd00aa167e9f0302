package com.dataeye.cache;

/**
 * Event type values stored in dataeye_event.type.
 */
public class EventTypes {

	/**
	 * Marks a counter row, whose count is kept in the duration column.
	 */
	public static final String COUNTER_TYPE = "_dc_counter";
}
