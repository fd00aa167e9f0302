/*
 * Holds one error report, made of a time, a title and a byte payload, and converts it to and from
 * the tagged codec streams of Struct. writeTo emits errorTime, title and content under tags 0, 1
 * and 2, and readFrom reads the same three tags back as required fields, so the two methods must
 * keep their tag numbers in step. equals compares those three fields and display prints them in
 * tag order. id is kept outside the wire format.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 错误报告
 */
public final class ErrorReport extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 错误时间
	 */
	public int errorTime;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 内容
	 */
	public byte[] content;

	/**
	 * Each field is assigned and then passed through its setter, so any logic placed in a setter
	 * also runs on construction. content starts as null rather than as an empty array.
	 */
	public ErrorReport() {
		errorTime = 0;
		setErrorTime(errorTime);
		title = "";
		setTitle(title);
		content = null;
		setContent(content);
	}

	public int getErrorTime() {
		return errorTime;
	}

	public void setErrorTime(int errorTime) {
		this.errorTime = errorTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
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
	 * o must be null or an ErrorReport; any other type throws ClassCastException. id is not
	 * compared.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			ErrorReport other = (ErrorReport) o;
			ret = (HexUtils.equalsInt(errorTime, other.errorTime)
					&& HexUtils.equalsObject(title, other.title) && HexUtils
					.equalsObject(content, other.content));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		com.dataeye.codec.StructDisplayer _ds = new com.dataeye.codec.StructDisplayer(sb, level);
		_ds.displayInt(errorTime, "errorTime");
		_ds.displayString(title, "title");
		_ds.displayBytes(content, "content");
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// The current errorTime is passed as the first argument, which on a fresh instance is the
		// constructor's 0.
		this.errorTime = _is.readInt(this.errorTime, 0, true);
		setErrorTime(this.errorTime);
		this.title = _is.readString(1, true);
		setTitle(this.title);
		// defaultBytes is static: it is created with a single zero byte on the first readFrom,
		// then shared by every ErrorReport and handed to readBytes for tag 2.
		if (null == defaultBytes) {
			defaultBytes = new byte[1];
			defaultBytes[0] = 0;
		}
		this.content = _is.readBytes(defaultBytes, 2, true);
		setContent(this.content);		
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		// The write order and tags match readFrom one for one: errorTime 0, title 1, content 2.
		_os.writeInt(this.errorTime, 0);
		_os.writeString(this.title, 1);
		_os.writeBytes(this.content, 2);		
	}

	static byte[] defaultBytes;
}
