/*
 * Describes one payment and moves it through the Struct codec. A payment has real and virtual
 * currency amounts, a currency type, a pay type, a pay time, an IAP identifier, the player's level
 * and a first-payment flag. writeTo emits these eight fields under tags 0 to 7 and readFrom reads
 * them back in the same order, tags 0 to 4 as required and tags 5 to 7 as optional. Only iapid is
 * checked for null before writing. equals and display cover the same eight fields.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 支付信息
 */
public final class PaymentRecord extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 消耗-真实货币
	 */
	public double currencyAmount;

	/**
	 * 消耗-虚拟货币
	 */
	public double virtualCurrencyAmount;

	/**
	 * 货币类型
	 */
	public String currencyType;

	/**
	 * 支付方式
	 */
	public String payType;

	/**
	 * 支付时间
	 */
	public int payTime;

	/**
	 * IAP ID
	 */
	public String iapid;

	/**
	 * 玩家等级
	 */
	public int level;

	/**
	 * 是否首次
	 */
	public boolean isFirst;

	/**
	 * Sets the eight wire fields only. id starts at 0 and formatVersion at 1 from their
	 * declarations.
	 */
	public PaymentRecord() {
		// Every string starts as an empty string rather than null, so a fresh record writes all
		// eight tags, including tag 5.
		currencyAmount = 0.0;
		setCurrencyAmount(currencyAmount);
		virtualCurrencyAmount = 0.0;
		setVirtualCurrencyAmount(virtualCurrencyAmount);
		currencyType = "";
		setCurrencyType(currencyType);
		payType = "";
		setPayType(payType);
		payTime = 0;
		setPayTime(payTime);
		iapid = "";
		setIapid(iapid);
		level = 0;
		setLevel(level);
		isFirst = false;
		setIsFirst(isFirst);
	}

	public void setCurrencyAmount(double currencyAmount) {
		this.currencyAmount = currencyAmount;
	}

	public void setVirtualCurrencyAmount(double virtualCurrencyAmount) {
		this.virtualCurrencyAmount = virtualCurrencyAmount;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayTime(int payTime) {
		this.payTime = payTime;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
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
	 * Compares the eight wire fields; id and formatVersion are ignored. o must be null or
	 * a PaymentRecord, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			PaymentRecord other = (PaymentRecord) o;
			// The chain stops at the first field that differs. The two amounts are compared
			// through HexUtils.equalsDouble and the three strings through equalsObject.
			ret = (HexUtils.equalsDouble(currencyAmount, other.currencyAmount)
					&& HexUtils.equalsDouble(virtualCurrencyAmount,
							other.virtualCurrencyAmount)
					&& HexUtils.equalsObject(currencyType, other.currencyType)
					&& HexUtils.equalsObject(payType, other.payType)
					&& HexUtils.equalsInt(payTime, other.payTime)
					&& HexUtils.equalsObject(iapid, other.iapid)
					&& HexUtils.equalsInt(level, other.level) && HexUtils
						.equalsBoolean(isFirst, other.isFirst));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		com.dataeye.codec.StructDisplayer _ds = new com.dataeye.codec.StructDisplayer(sb, level);
		_ds.displayDouble(currencyAmount, "currencyAmount");
		_ds.displayDouble(virtualCurrencyAmount, "virtualCurrencyAmount");
		_ds.displayString(currencyType, "currencyType");
		_ds.displayString(payType, "payType");
		_ds.displayInt(payTime, "payTime");
		_ds.displayString(iapid, "iapid");
		// this.level is required here because the parameter level, the value passed to
		// StructDisplayer, shadows the field. A plain level would print that parameter instead of
		// the player's level.
		_ds.displayInt(this.level, "level");
		_ds.displayBoolean(isFirst, "isFirst");
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// Each numeric and boolean read passes the field's current value as its first argument. On
		// a fresh instance that value is the constructor's zero or false.
		this.currencyAmount = (double) _is
				.readDouble(this.currencyAmount, 0, true);
		setCurrencyAmount(this.currencyAmount);
		this.virtualCurrencyAmount = (double) _is.readDouble(
				this.virtualCurrencyAmount, 1, true);
		setVirtualCurrencyAmount(this.virtualCurrencyAmount);
		this.currencyType = _is.readString(2, true);
		setCurrencyType(this.currencyType);
		this.payType = _is.readString(3, true);
		setPayType(this.payType);
		this.payTime = _is.readInt(this.payTime, 4, true);
		setPayTime(this.payTime);
		// From tag 5 on, fields are read as optional. This matches writeTo, which leaves out tag 5
		// when iapid is null.
		this.iapid = _is.readString(5, false);
		setIapid(this.iapid);
		this.level = _is.readInt(this.level, 6, false);
		setLevel(this.level);
		this.isFirst = _is.readBoolean(this.isFirst, 7, false);
		setIsFirst(this.isFirst);		
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeDouble(this.currencyAmount, 0);
		_os.writeDouble(this.virtualCurrencyAmount, 1);
		_os.writeString(this.currencyType, 2);
		_os.writeString(this.payType, 3);
		_os.writeInt(this.payTime, 4);
		// A null iapid writes nothing for tag 5. level and isFirst are primitives and are written
		// every time.
		if (null != this.iapid) {
			_os.writeString(this.iapid, 5);
		}
		_os.writeInt(this.level, 6);
		_os.writeBoolean(this.isFirst, 7);		
	}

	/**
	 * id and formatVersion are outside the wire format: neither readFrom nor writeTo
	 * touches them.
	 */
	public int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int formatVersion = 1;
}
