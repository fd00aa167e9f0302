/*
 * Renders Struct fields as text into a shared StringBuilder, one "name: value" line each, indented
 * by one tab per level. A nested struct prints its class name, then calls its own display one
 * level deeper; a collection prints its size, then each element under its index. All levels write
 * to the same builder, so output follows call order.
 */
package com.dataeye.codec;

import java.util.Collection;
import java.util.Map;

/**
 * Lists fields as indented "name: value" lines; nested structs and list elements go one level
 * deeper.
 */
public final class StructDisplayer {

    private final StringBuilder sb;

    private final int level;

    public StructDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void line(String name, Object value) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        // Values go through append(Object), so null prints as "null" and a map prints its
        // toString.
        sb.append(name).append(": ").append(value).append('\n');
    }

    public void displayInt(int value, String name) {
        line(name, value);
    }

    public void displayLong(long value, String name) {
        line(name, value);
    }

    public void displayDouble(double value, String name) {
        line(name, value);
    }

    public void displayBoolean(boolean value, String name) {
        line(name, value);
    }

    public void displayString(String value, String name) {
        line(name, value);
    }

    public void displayBytes(byte[] value, String name) {
        if (value == null) {
            line(name, null);
            return;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            // Masking with 0xFF gives two upper-case hex digits per byte, so -1 prints as "FF"
            // rather than a sign-extended value.
            hex.append(String.format("%02X", b & 0xFF));
        }
        line(name, hex);
    }

    public void displayMap(Map<?, ?> value, String name) {
        line(name, value);
    }

    public void display(int value, String name) {
        displayInt(value, name);
    }

    public void display(String value, String name) {
        displayString(value, name);
    }

    public void display(Struct value, String name) {
        if (value == null) {
            line(name, null);
            return;
        }
        line(name, value.getClass().getSimpleName());
        // The struct then writes its own fields one level below its name line.
        value.display(sb, level + 1);
    }

    public void display(Collection<?> value, String name) {
        if (value == null) {
            line(name, null);
            return;
        }
        line(name, "[" + value.size() + "]");
        // One inner displayer serves every element, each one level below the list line.
        StructDisplayer inner = new StructDisplayer(sb, level + 1);
        // The index counts every element, struct or not, so it matches the position.
        int i = 0;
        for (Object element : value) {
            if (element instanceof Struct) {
                inner.display((Struct) element, String.valueOf(i++));
            } else {
                // Other elements print through toString on one line; a nested collection is not
                // expanded.
                inner.line(String.valueOf(i++), element);
            }
        }
    }
}
