/*
 * Records one monitored call: a name, a description, the total cost time, and success and failure
 * counts. writeTo emits these under tags 0 to 4, and readFrom reads the same tags back, each as
 * required. equals compares the five values and display appends nothing. id is a row identifier
 * kept outside the wire format.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 监控记录
 */
public final class SessionInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 监控名称
	 */
	private String name;

	/**
	 * 调用描述
	 */
	private String desc;

	/**
	 * 累计耗时
	 */
	private long costTime;

	/**
	 * 成功次数
	 */
	private int succTimes;

	/**
	 * 失败次数
	 */
	private int failTimes;

	/**
	 * 行ID
	 */
	private int id;

	/**
	 * id is not set here and keeps the int default of 0.
	 */
	public SessionInfo() {
		// Both strings start empty, so writeTo, which checks neither for null, has a string to
		// write on a fresh instance.
		name = "";
		setName(name);
		desc = "";
		setDesc(desc);
		costTime = 0L;
		setCostTime(costTime);
		succTimes = 0;
		setSuccTimes(succTimes);
		failTimes = 0;
		setFailTimes(failTimes);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getCostTime() {
		return costTime;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	public int getSuccTimes() {
		return succTimes;
	}

	public void setSuccTimes(int succTimes) {
		this.succTimes = succTimes;
	}

	public int getFailTimes() {
		return failTimes;
	}

	public void setFailTimes(int failTimes) {
		this.failTimes = failTimes;
	}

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
	 * Compares name, desc, costTime, succTimes and failTimes; id is ignored. o must be null or a
	 * SessionInfo, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			SessionInfo other = (SessionInfo) o;
			ret = (HexUtils.equalsObject(name, other.name)
					&& HexUtils.equalsObject(desc, other.desc)
					&& HexUtils.equalsLong(costTime, other.costTime)
					&& HexUtils.equalsInt(succTimes, other.succTimes) && HexUtils
						.equalsInt(failTimes, other.failTimes));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// Every tag is read as required, and the tags and their order must stay in step with
		// writeTo.
		this.name = _is.readString(0, true);
		setName(this.name);
		this.desc = _is.readString(1, true);
		setDesc(this.desc);
		// costTime is a long, so it goes through readLong here and writeLong in writeTo under tag
		// 2. Its current value is passed as the first argument.
		this.costTime = _is.readLong(this.costTime, 2, true);
		setCostTime(this.costTime);
		this.succTimes = _is.readInt(this.succTimes, 3, true);
		setSuccTimes(this.succTimes);
		this.failTimes = _is.readInt(this.failTimes, 4, true);
		setFailTimes(this.failTimes);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		// name and desc are written with no null check. The constructor starts both as empty
		// strings.
		_os.writeString(this.name, 0);
		_os.writeString(this.desc, 1);
		_os.writeLong(this.costTime, 2);
		_os.writeInt(this.succTimes, 3);
		_os.writeInt(this.failTimes, 4);
	}
}
