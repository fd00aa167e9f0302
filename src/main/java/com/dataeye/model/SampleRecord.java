/*
 * Holds one labelled sample with a weight, a ratio and a count, and moves these four values
 * through the Struct codec under tags 0 to 3. readFrom reads every tag as required, and writeTo
 * writes every tag in the same order with no null check. equals compares the four values, and
 * display appends nothing. id is kept outside both the wire format and equals.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;

/**
 * 样本记录
 */
public final class SampleRecord extends com.dataeye.codec.Struct implements Cloneable {
	
	/**
	 * 标签内容
	 */
	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 权重
	 */
	private double weight;

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	/**
	 * 百分比
	 */
	private double ratio;

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	/**
	 * 数量
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * id is not set here and stays 0.
	 */
	public SampleRecord() {
		// Each field is set and then passed to its setter. label starts as an empty string rather
		// than null.
		label = "";
		setLabel(this.label);
		weight = 0.0;
		setWeight(this.weight);
		ratio = 0.0;
		setRatio(this.ratio);
		count = 0;
		setCount(this.count);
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
	 * id is not compared. o must be null or a SampleRecord, otherwise ClassCastException.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			SampleRecord other = (SampleRecord) o;
			ret = (HexUtils.equalsObject(label, other.label)
					&& HexUtils.equalsDouble(weight, other.weight)
					&& HexUtils.equalsDouble(ratio, other.ratio) && HexUtils
						.equalsInt(count, other.count));
		}
		return ret;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(com.dataeye.codec.StructReader _is) {
		// All four tags are read as required, and writeTo issues a write call for each of them, so
		// the tag numbers in the two methods must stay paired.
		this.label = _is.readString(0, true);
		setLabel(this.label);
		// The double and int reads receive the current field value as their first argument, which
		// on a fresh instance is the constructor's 0.
		this.weight = (double) _is.readDouble(this.weight, 1, true);
		setWeight(this.weight);
		this.ratio = (double) _is.readDouble(this.ratio, 2, true);
		setRatio(this.ratio);
		this.count = _is.readInt(this.count, 3, true);
		setCount(this.count);
	}

	@Override
	public void writeTo(com.dataeye.codec.StructWriter _os) {
		_os.writeString(this.label, 0);
		_os.writeDouble(this.weight, 1);
		_os.writeDouble(this.ratio, 2);
		_os.writeInt(this.count, 3);
	}
}
