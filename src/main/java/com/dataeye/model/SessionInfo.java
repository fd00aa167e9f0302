package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 会话信息
 */
public final class SessionInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 会话名称
	 */
	private String name;

	/**
	 * 会话代码
	 */
	private String code;

	/**
	 * 时间戳
	 */
	private long timestamp;

	/**
	 * 次数
	 */
	private int count;

	/**
	 * 记录等级
	 */
	private int level;

	/**
	 * 行ID
	 */
	private int id;

	/**
	 * id is not set here and keeps the int default of 0.
	 */
	public SessionInfo() {
		name = "";
		setName(name);
		code = "";
		setCode(code);
		timestamp = 0L;
		setTimestamp(timestamp);
		count = 0;
		setCount(count);
		level = 0;
		setLevel(level);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Field-by-field copy; all fields are primitives or strings.
	 */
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

	/**
	 * Always prints a stack trace and returns 0, so every instance gets the same hash.
	 */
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
	 * Compares name, code, timestamp, count and level; id is ignored. o must be null or a
	 * SessionInfo, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			SessionInfo other = (SessionInfo) o;
			ret = (HexUtils.equalsObject(name, other.name)
					&& HexUtils.equalsObject(code, other.code)
					&& HexUtils.equalsLong(timestamp, other.timestamp)
					&& HexUtils.equalsInt(count, other.count) && HexUtils
						.equalsInt(level, other.level));
		}
		return ret;
	}

	/**
	 * Adds nothing to sb.
	 */
	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		this.name = _is.readString(0, true);
		setName(this.name);
		this.code = _is.readString(1, true);
		setCode(this.code);
		this.timestamp = _is.readLong(this.timestamp, 2, true);
		setTimestamp(this.timestamp);
		this.count = (int) _is.readInt(this.count, 3, true);
		setCount(this.count);
		this.level = (int) _is.readInt(this.level, 4, true);
		setLevel(this.level);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeString(this.name, 0);
		_os.writeString(this.code, 1);
		_os.writeLong(this.timestamp, 2);
		_os.writeInt(this.count, 3);
		_os.writeInt(this.level, 4);
	}
}
