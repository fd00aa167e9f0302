package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 任务配置信息
 */
public final class TaskConfig extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 任务名称
	 */
	private String name;

	/**
	 * 是否启用
	 */
	private boolean enabled;

	/**
	 * 数量
	 */
	private int count;

	/**
	 * 标签
	 */
	private String label;

	/**
	 * 大小
	 */
	private int size;

	/**
	 * 开始时间
	 */
	private long startTime;

	/**
	 * 结束时间
	 */
	private long endTime;

	/**
	 * startTime and endTime are not set here and stay 0.
	 */
	public TaskConfig() {
		name = "";
		setName(name);
		enabled = false;
		setEnabled(enabled);
		count = 0;
		setCount(count);
		label = "";
		setLabel(label);
		size = 0;
		setSize(size);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSize(int size) {
		this.size = size;
	}

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Shallow field copy; all fields are primitives or strings.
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
	 * Always prints a stack trace and returns 0, so every config gets the same hash.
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
	 * Compares name, enabled, count, label and size; id, startTime and endTime are ignored.
	 * o must be null or a TaskConfig, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			TaskConfig other = (TaskConfig) o;
			ret = (HexUtils.equalsObject(name, other.name)
					&& HexUtils.equalsBoolean(enabled, other.enabled)
					&& HexUtils.equalsInt(count, other.count)
					&& HexUtils.equalsObject(label, other.label) && HexUtils
						.equalsInt(size, other.size));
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
		this.enabled = _is.readBoolean(this.enabled, 1, true);
		setEnabled(this.enabled);
		this.count = (int) _is.readInt(this.count, 2, true);
		setCount(this.count);
		this.label = _is.readString(3, false);
		setLabel(this.label);
		this.size = (int) _is.readInt(this.size, 4, false);
		setSize(this.size);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeString(this.name, 0);
		_os.writeBoolean(this.enabled, 1);
		_os.writeInt(this.count, 2);
		// A null label writes nothing for tag 3, which readFrom reads as optional.
		if (null != this.label) {
			_os.writeString(this.label, 3);
		}
		_os.writeInt(this.size, 4);
	}
}
