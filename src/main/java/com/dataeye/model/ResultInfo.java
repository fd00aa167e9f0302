package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 结果对象
 */
public final class ResultInfo extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 消息
	 */
	public String message;

	/**
	 * 代码
	 */
	public int code;

	/**
	 * 重试次数
	 */	
	public int retries;

	public ResultInfo() {
		message = "";
		setMessage(message);
		code = 0;
		setCode(code);
		retries=0;
		setRetries(retries);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}


	public void setMessage(String message) {
		this.message = message;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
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
	 * o must be null or a ResultInfo, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			ResultInfo other = (ResultInfo) o;
			ret = (HexUtils.equalsObject(message, other.message)
					&& HexUtils.equalsInt(code, other.code)
					&& HexUtils.equalsInt(retries, other.retries));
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
		this.message = _is.readString(0, false);
		setMessage(this.message);
		this.code = (int) _is.readInt(this.code, 1, false);
		setCode(this.code);
		this.retries = (int) _is.readInt(this.retries, 2, false);
		setRetries(this.retries);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		// A null message writes nothing for tag 0, which readFrom reads as optional.
		if (null != this.message) {
			_os.writeString(this.message, 0);
		}
		_os.writeInt(this.code, 1);
		_os.writeInt(this.retries, 2);
	}
}
