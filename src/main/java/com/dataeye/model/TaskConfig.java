/*
 * Describes one task run and moves it through the Struct codec under tags 0 to 4. A run has a
 * name, a success flag, a count, a failure cause and a level. name, succ and count are read as
 * required, and cause and level as optional. writeTo skips tag 3 when cause is null. startTime and
 * endTime are neither written nor read.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 任务信息
 */
public final class TaskConfig extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 任务名称
	 */
	private String name;

	/**
	 * 是否成功
	 */
	private boolean succ;

	/**
	 * 数量
	 */
	private int count;

	/**
	 * 失败原因
	 */
	private String cause;

	/**
	 * 等级
	 */
	private int level;

	/**
	 * 开始时间
	 */
	private long startTime;

	/**
	 * 结束时间
	 */
	private long endTime;

	/**
	 * startTime and endTime are not set here and keep the long default of 0, and id keeps the int
	 * default of 0.
	 */
	public TaskConfig() {
		name = "";
		setName(name);
		succ = false;
		setSucc(succ);
		count = 0;
		setCount(count);
		cause = "";
		setCause(cause);
		level = 0;
		setLevel(level);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public void setLevel(int level) {
		this.level = level;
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
	 * Compares name, succ, count, cause and level; id, startTime and endTime are ignored.
	 * o must be null or a TaskConfig, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			TaskConfig other = (TaskConfig) o;
			ret = (HexUtils.equalsObject(name, other.name)
					&& HexUtils.equalsBoolean(succ, other.succ)
					&& HexUtils.equalsInt(count, other.count)
					&& HexUtils.equalsObject(cause, other.cause) && HexUtils
						.equalsInt(level, other.level));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// The tag order here must match writeTo. Tags 0 to 2 are read as required, and tags 3 and
		// 4 as optional.
		this.name = _is.readString(0, true);
		setName(this.name);
		this.succ = _is.readBoolean(this.succ, 1, true);
		setSucc(this.succ);
		this.count = _is.readInt(this.count, 2, true);
		setCount(this.count);
		this.cause = _is.readString(3, false);
		setCause(this.cause);
		this.level = _is.readInt(this.level, 4, false);
		setLevel(this.level);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeString(this.name, 0);
		_os.writeBoolean(this.succ, 1);
		_os.writeInt(this.count, 2);
		// A null cause writes nothing for tag 3, which readFrom reads as optional.
		if (null != this.cause) {
			_os.writeString(this.cause, 3);
		}
		// level is a primitive, so tag 4 is written every time, even when tag 3 has been left out.
		_os.writeInt(this.level, 4);
	}
}
