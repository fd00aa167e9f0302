package com.dataeye.codec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields in the tagged binary format: a head byte (tag << 4 | type, or 15 << 4 | type and
 * the tag in the next byte for tags of 15 or more) followed by the value, big-endian.
 */
public final class StructWriter {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write(tag << 4 | type);
        } else {
            out.write(15 << 4 | type);
            out.write(tag);
        }
    }

    private void put(long value, int size) {
        for (int i = size - 1; i >= 0; i--) {
            out.write((int) (value >>> (i * 8)));
        }
    }

    /**
     * 0 goes as type 12 with no value, any other number in the smallest of byte, short, int and
     * long that holds it.
     */
    public void writeLong(long value, int tag) {
        if (value == 0) {
            writeHead(12, tag);
        } else if (value == (byte) value) {
            writeHead(0, tag);
            put(value, 1);
        } else if (value == (short) value) {
            writeHead(1, tag);
            put(value, 2);
        } else if (value == (int) value) {
            writeHead(2, tag);
            put(value, 4);
        } else {
            writeHead(3, tag);
            put(value, 8);
        }
    }

    public void writeInt(int value, int tag) {
        writeLong(value, tag);
    }

    public void writeBoolean(boolean value, int tag) {
        writeLong(value ? 1 : 0, tag);
    }

    public void writeDouble(double value, int tag) {
        writeHead(5, tag);
        put(Double.doubleToLongBits(value), 8);
    }

    /**
     * UTF-8; up to 255 bytes as type 6 with one length byte, longer as type 7 with four.
     */
    public void writeString(String value, int tag) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= 255) {
            writeHead(6, tag);
            put(bytes.length, 1);
        } else {
            writeHead(7, tag);
            put(bytes.length, 4);
        }
        out.write(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] value, int tag) {
        writeHead(13, tag);
        writeHead(0, 0);
        writeInt(value.length, 0);
        out.write(value, 0, value.length);
    }

    /**
     * The size with tag 0, then each key with tag 0 and its value with tag 1.
     */
    public void writeMap(Map<?, ?> map, int tag) {
        writeHead(8, tag);
        writeInt(map.size(), 0);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeObject(entry.getKey(), 0);
            writeObject(entry.getValue(), 1);
        }
    }

    public void write(int value, int tag) {
        writeInt(value, tag);
    }

    public void write(double value, int tag) {
        writeDouble(value, tag);
    }

    public void write(String value, int tag) {
        writeString(value, tag);
    }

    public void write(Struct value, int tag) {
        writeHead(10, tag);
        value.writeTo(this);
        writeHead(11, 0);
    }

    /**
     * The size with tag 0, then each element with tag 0.
     */
    public void write(Collection<?> list, int tag) {
        writeHead(9, tag);
        writeInt(list.size(), 0);
        for (Object element : list) {
            writeObject(element, 0);
        }
    }

    private void writeObject(Object value, int tag) {
        if (value instanceof String) {
            writeString((String) value, tag);
        } else if (value instanceof Struct) {
            write((Struct) value, tag);
        } else if (value instanceof Map) {
            writeMap((Map<?, ?>) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else {
            throw new IllegalArgumentException("tag " + tag + ": cannot write " + value);
        }
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
