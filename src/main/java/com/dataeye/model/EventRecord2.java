/*
 * Carries one event, made of an identifier, a duration and a map of string labels, serialised
 * through the Struct codec under tags 0, 1 and 2. writeTo and readFrom use the same tag order.
 * Only eventId is read as required, while duration and labelMap are read as optional. A null
 * labelMap is skipped on write, which fits the optional read of tag 2. id stays out of both the
 * wire format and equals.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件记录
 */
public final class EventRecord2 extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 事件标识
	 */
	public String eventId;

	/**
	 * 时长
	 */
	public long duration;

	/**
	 * 事件标签集合
	 */
	public Map<String,String> labelMap;

	/**
	 * labelMap starts as null, so a fresh record writes no tag 2 until a map is set.
	 */
	public EventRecord2() {
		eventId = "";
		setEventId(eventId);
		duration = 0L;
		setDuration(duration);
		labelMap = null;
		setLabelMap(labelMap);
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setLabelMap(Map<String,String> labelMap) {
		this.labelMap = labelMap;
	}

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * o must be null or an EventRecord2, otherwise ClassCastException. id is not compared.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			EventRecord2 other = (EventRecord2) o;
			ret = (HexUtils.equalsObject(eventId, other.eventId)
					&& HexUtils.equalsLong(duration, other.duration) && HexUtils
					.equalsObject(labelMap, other.labelMap));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		com.dataeye.codec.StructDisplayer _ds = new com.dataeye.codec.StructDisplayer(sb, level);
		_ds.displayString(eventId, "eventId");
		_ds.displayLong(duration, "duration");
		_ds.displayMap(labelMap, "labelMap");
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		this.eventId = _is.readString(0, true);
		setEventId(this.eventId);
		this.duration = (long) _is.readLong(this.duration, 1, false);
		setDuration(this.duration);
		// defaultLabels is static: it is built once on the first readFrom, holding one empty key
		// mapped to an empty value, and every later read reuses it as the value handed to
		// readObject for tag 2.
		if (null == defaultLabels) {
			defaultLabels = new HashMap<>();
			defaultLabels.put("", "");
		}
		// The cast to Map<String,String> is unchecked, so the key and value types of the returned
		// map are not verified at this point.
		this.labelMap = (Map<String,String>) _is.readObject(defaultLabels, 2, false);
		setLabelMap(this.labelMap);		
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeString(this.eventId, 0);
		_os.writeLong(this.duration, 1);
		if (null != this.labelMap) {
			_os.writeMap(this.labelMap, 2);
		}		
	}

	static Map<String,String> defaultLabels;
}
