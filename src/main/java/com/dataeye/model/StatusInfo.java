package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 状态对象
 */
public final class StatusInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 代码
	 */
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * 大小
	 */
	private int size;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * 排序
	 */
	private int rank;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * 启用状态 true/false
	 */
	private boolean enabled;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 行ID
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * id is not set here and stays 0.
	 */
	public StatusInfo() {
		code = 0;
		setCode(code);
		size = 0;
		setSize(size);
		rank = 0;
		setRank(rank);
		enabled = false;
		setEnabled(enabled);
	}

	/**
	 * Field-by-field copy; all fields are primitives.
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
	 * Always prints a stack trace and returns 0 for every instance.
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
	 * id is not compared. o must be null or a StatusInfo, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			StatusInfo other = (StatusInfo) o;
			ret = (HexUtils.equalsInt(code, other.code)
					&& HexUtils.equalsInt(size, other.size)
					&& HexUtils.equalsInt(rank, other.rank) && HexUtils
						.equalsBoolean(enabled, other.enabled));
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
		this.code = (int) _is.readInt(this.code, 0, true);
		setCode(this.code);
		this.size = (int) _is.readInt(this.size, 1, true);
		setSize(this.size);
		this.rank = (int) _is.readInt(this.rank, 2, false);
		setRank(this.rank);
		this.enabled = _is.readBoolean(this.enabled, 3, false);
		setEnabled(this.enabled);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeInt(this.code, 0);
		_os.writeInt(this.size, 1);
		_os.writeInt(this.rank, 2);
		_os.writeBoolean(this.enabled, 3);
	}
}
