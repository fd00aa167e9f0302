/*
 * Holds an account name together with its activation and registration times, and moves them
 * through the Struct codec under tags 0, 1 and 2. All three tags are read as optional, and writeTo
 * leaves out tag 0 when accountName is null. equals compares the same three fields, and display
 * appends nothing to the builder.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 用户信息
 */
public final class ResultInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 账号名称
	 */
	public String accountName;

	/**
	 * 激活时间
	 */
	public int actTime;

	/**
	 * 注册时间
	 */	
	public int regTime;

	public ResultInfo() {
		accountName = "";
		setAccountName(accountName);
		actTime = 0;
		setActTime(actTime);
		regTime=0;
		setRegTime(regTime);
	}

	public int getActTime() {
		return actTime;
	}

	public void setActTime(int actTime) {
		this.actTime = actTime;
	}


	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getRegTime() {
		return regTime;
	}

	public void setRegTime(int regTime) {
		this.regTime = regTime;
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
	 * Compares accountName, actTime and regTime, stopping at the first field that differs. o must
	 * be null or a ResultInfo, otherwise a ClassCastException is thrown.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			ResultInfo other = (ResultInfo) o;
			ret = (HexUtils.equalsObject(accountName, other.accountName)
					&& HexUtils.equalsInt(actTime, other.actTime)
					&& HexUtils.equalsInt(regTime, other.regTime));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// readString receives only the tag and the flag. The two int reads also receive the
		// current field value, which on a fresh instance is 0.
		this.accountName = _is.readString(0, false);
		setAccountName(this.accountName);
		this.actTime = _is.readInt(this.actTime, 1, false);
		setActTime(this.actTime);
		this.regTime = _is.readInt(this.regTime, 2, false);
		setRegTime(this.regTime);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		// A null accountName writes nothing for tag 0, which readFrom reads as optional.
		if (null != this.accountName) {
			_os.writeString(this.accountName, 0);
		}
		_os.writeInt(this.actTime, 1);
		_os.writeInt(this.regTime, 2);
	}
}
