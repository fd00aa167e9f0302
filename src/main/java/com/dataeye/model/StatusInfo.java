/*
 * Holds one online-status entry, made of a login time, an online time, a level and a first-login
 * flag, and moves it through the Struct codec under tags 0 to 3. loginTime and onlineTime are read
 * as required, and level and firstLogin as optional, while writeTo always writes all four. equals
 * compares the four values, display appends nothing, and id is not serialised.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 在线记录
 */
public final class StatusInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 登录时间
	 */
	private int loginTime;

	public int getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(int loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * 在线时长
	 */
	private int onlineTime;

	public int getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(int onlineTime) {
		this.onlineTime = onlineTime;
	}

	/**
	 * 等级
	 */
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 是否首次登录 true/false
	 */
	private boolean firstLogin;

	public boolean getFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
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
		// Every field is a primitive, so a fresh instance has no null value to write.
		loginTime = 0;
		setLoginTime(loginTime);
		onlineTime = 0;
		setOnlineTime(onlineTime);
		level = 0;
		setLevel(level);
		firstLogin = false;
		setFirstLogin(firstLogin);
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
	 * id is not compared. o must be null or a StatusInfo, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			StatusInfo other = (StatusInfo) o;
			// The chain stops at the first field that differs; the flag is compared through
			// equalsBoolean.
			ret = (HexUtils.equalsInt(loginTime, other.loginTime)
					&& HexUtils.equalsInt(onlineTime, other.onlineTime)
					&& HexUtils.equalsInt(level, other.level) && HexUtils
						.equalsBoolean(firstLogin, other.firstLogin));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		this.loginTime = _is.readInt(this.loginTime, 0, true);
		setLoginTime(this.loginTime);
		this.onlineTime = _is.readInt(this.onlineTime, 1, true);
		setOnlineTime(this.onlineTime);
		// Tags 2 and 3 are read as optional, even though writeTo writes both every time. The
		// current field value is passed as the first argument.
		this.level = _is.readInt(this.level, 2, false);
		setLevel(this.level);
		this.firstLogin = _is.readBoolean(this.firstLogin, 3, false);
		setFirstLogin(this.firstLogin);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeInt(this.loginTime, 0);
		_os.writeInt(this.onlineTime, 1);
		_os.writeInt(this.level, 2);
		_os.writeBoolean(this.firstLogin, 3);
	}
}
