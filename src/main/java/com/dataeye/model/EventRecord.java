/*
 * A custom event record that the struct codec serializes by numbered tag. key, value and count go
 * in tags 0 to 2, which are read as required; label and level go in tags 3 and 4, which are read
 * as optional. readFrom and writeTo walk the same tags in the same order, and equals compares
 * those five fields. ReportRequest also builds one empty instance as the element template for its
 * destroy list.
 */
package com.dataeye.model;

import com.dataeye.codec.HexUtils;
import com.dataeye.codec.StructDisplayer;
import com.dataeye.codec.StructReader;
import com.dataeye.codec.StructWriter;
import com.dataeye.codec.Struct;

/**
 * 自定义事件结构体
 * 
 */
public final class EventRecord extends Struct
    implements Cloneable
{
    private String key;

    private double value;

    /**
     * value and count have no range check, so any double or int is stored and written.
     */
    private int count;

    private String label;

    /**
     * id is not read, written, displayed or compared, so it is lost after a round trip through
     * the stream.
     */
    private int id;

    private int level;

    /**
     * id is not reset here and keeps its Java default of 0.
     */
    public EventRecord() {
        // Assigns the defaults and then runs each through its setter. The setters only assign, so
        // the result is the same values.
        key = "";
        value = 0;
        count = 0;
        label = "";
        level = 0;
        setKey(key);
        setValue(value);
        setCount(count);
        setLabel(label);
        setLevel(level);
    }

    public String getKey() {
        return key;
    }

    public void setValue(double paramDouble) {
        value = paramDouble;
    }

    public void setCount(int i) {
        count = i;
    }

    @Override
    public void readFrom(StructReader jis) {
        // The required flag is true for tags 0 to 2 and false for tags 3 and 4, which matches the
        // guard in writeTo.
        this.setKey(jis.read(0, true));
        this.setValue(jis.read(this.value, 1, true));
        this.setCount(jis.read(this.count, 2, true));
        this.setLabel(jis.read(3, false));
        this.setLevel(jis.read(this.level, 4, false));
    }

    @Override
    public void writeTo(StructWriter jos) {
        jos.write(this.key, 0);
        jos.write(this.value, 1);
        jos.write(this.count, 2);
        // label is the only field written conditionally. Leaving tag 3 out is accepted on the way
        // back because readFrom reads it as optional.
        if (null != this.label) {
            jos.write(this.label, 3);
        }
        jos.write(this.level, 4);
    }

    public void setKey(String paramString) {
        key = paramString;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    public double getValue() {
        return value;
    }

    public void setLevel(int i) {
        level = i;
    }

    public void setLabel(String paramString) {
        label = paramString;
    }

    public int getCount() {
        return count;
    }

    public void setId(int i) {
        id = i;
    }

    /**
     * 克隆函数
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy. Because the class implements Cloneable the catch
            // is not expected to run; if it did, the method would return null.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // 不应该出现任何错误
        }
        return o;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        EventRecord other = (EventRecord)myClass;
        // id is ignored, so records that differ only in id are equal.
        return (HexUtils.equalsObject(this.key, other.key))
            && (HexUtils.equalsDouble(this.value, other.value))
            && (HexUtils.equalsInt(this.count, other.count))
            && (HexUtils.equalsObject(this.label, other.label))
            && (HexUtils.equalsInt(this.level, other.level));
    }

    public int getId() {
        return id;
    }

    /**
     * 需要自己定义hashCode
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0. All instances therefore share one hash
        // code, which stays consistent with equals.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
