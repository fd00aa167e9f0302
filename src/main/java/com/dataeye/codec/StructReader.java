/*
 * Decodes the tagged binary format that StructWriter produces, from a byte array through one
 * ByteBuffer whose position is the only state, so every read starts where the last one ended. Each
 * typed read calls find, which walks heads with readHead and passes over unwanted fields with
 * skip, then decodes the value by the type it found. Because find only moves forward, a caller
 * must read a struct's fields in increasing tag order. readObject recurses for lists, maps and
 * nested structs, and hands this same reader to a nested struct's readFrom.
 */
package com.dataeye.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads fields written by StructWriter. Fields come in increasing tag order: a read skips the
 * fields before its tag and stops at a higher tag or at the end of the struct. A required tag that
 * is absent throws. An absent optional number or byte array gives back the default passed in; an
 * absent optional string, list, map or struct gives null, as the models leave a null one out when
 * writing.
 */
public final class StructReader {

    /**
     * Shared cursor over the whole message; nested reads and skips all advance this one position.
     */
    private final ByteBuffer buf;

    public StructReader(byte[] data) {
        buf = ByteBuffer.wrap(data);
    }

    /**
     * Returns tag << 4 | type.
     */
    private int readHead() {
        // Tags 0 to 14 sit in the high nibble, and 15 there means the real tag follows in the next
        // byte: 0x2C gives tag 2, type 12 and returns 0x2C, while 0xF6 then 20 gives tag 20, type
        // 6 and returns 20 << 4 | 6 = 326.
        int head = buf.get() & 0xFF;
        int tag = head >> 4;
        if (tag == 15) {
            tag = buf.get() & 0xFF;
        }
        return tag << 4 | (head & 15);
    }

    /**
     * Moves to the field with this tag and returns its type, or -1 when it is absent.
     */
    private int find(int tag, boolean required) {
        while (buf.hasRemaining()) {
            // Saved so that a head belonging to a later read can be put back unread.
            int start = buf.position();
            int head = readHead();
            int type = head & 15;
            // A struct end (type 11) or a higher tag means the wanted tag is absent; restoring the
            // position leaves that head for the next read or for skipToStructEnd.
            if (type == 11 || (head >> 4) > tag) {
                buf.position(start);
                break;
            }
            if ((head >> 4) == tag) {
                return type;
            }
            // A lower tag is a field the caller did not ask for, so its value is passed over to
            // line up the next head.
            skip(type);
        }
        if (required) {
            throw new IllegalArgumentException("required tag " + tag + " is missing");
        }
        return -1;
    }

    private void skip(int type) {
        // Types 0 to 3 are integers of 1, 2, 4 and 8 bytes, 4 and 5 a float and a double, 6 and 7
        // strings with a one- or four-byte length, 8 a map, 9 a list, 10 a struct, 11 its end, 12
        // a zero with no value and 13 a byte array.
        switch (type) {
            case 0:
                skipBytes(1);
                break;
            case 1:
                skipBytes(2);
                break;
            case 2:
            case 4:
                skipBytes(4);
                break;
            case 3:
            case 5:
                skipBytes(8);
                break;
            case 6:
                // The length byte is unsigned, so 0xFF skips 255 bytes, not -1.
                skipBytes(buf.get() & 0xFF);
                break;
            case 7:
                skipBytes(buf.getInt());
                break;
            case 8:
            case 9:
                // The size is itself a field with tag 0; a map counts double because each entry is
                // a key field and a value field, so a map of 3 entries skips 6 fields.
                int count = readInt(0, 0, true) * (type == 8 ? 2 : 1);
                for (int i = 0; i < count; i++) {
                    skip(readHead() & 15);
                }
                break;
            case 10:
                skipToStructEnd();
                break;
            case 11:
            case 12:
                break;
            case 13:
                // Consumes the element head written before the length, then the tag-0 length
                // field, then that many raw bytes.
                readHead();
                skipBytes(readInt(0, 0, true));
                break;
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }

    private void skipBytes(int n) {
        // Only moves the position; ByteBuffer.position throws IllegalArgumentException for a
        // position past the limit.
        buf.position(buf.position() + n);
    }

    /**
     * Skips heads until the type-11 end marker and consumes that marker too; nested structs are
     * passed over whole by skip's case 10.
     */
    private void skipToStructEnd() {
        int type;
        do {
            type = readHead() & 15;
            skip(type);
        } while (type != 11);
    }

    private static void expect(int type, int wanted, int tag) {
        if (type != wanted) {
            throw new IllegalArgumentException("tag " + tag + ": type " + type + ", expected " + wanted);
        }
    }

    /**
     * Accepts any integer type (0 to 3) and the zero type 12.
     */
    public long readLong(long def, int tag, boolean required) {
        int type = find(tag, required);
        switch (type) {
            case -1:
                return def;
            case 0:
                // Bytes and shorts come back sign-extended, matching the writer's narrowing: -5
                // travels as type 0 with the byte 0xFB and reads back as -5, while 200 needs type
                // 1.
                return buf.get();
            case 1:
                return buf.getShort();
            case 2:
                return buf.getInt();
            case 3:
                return buf.getLong();
            // Type 12 has no value bytes; the writer uses it for every 0.
            case 12:
                return 0;
            default:
                throw new IllegalArgumentException("tag " + tag + ": type " + type + " is no integer");
        }
    }

    public int readInt(int def, int tag, boolean required) {
        return (int) readLong(def, tag, required);
    }

    public boolean readBoolean(boolean def, int tag, boolean required) {
        // The default becomes 1 or 0 for the lookup, and any non-zero stored value reads as true.
        return readLong(def ? 1 : 0, tag, required) != 0;
    }

    public double readDouble(double def, int tag, boolean required) {
        int type = find(tag, required);
        switch (type) {
            case -1:
                return def;
            case 4:
                // A stored float is widened to double.
                return buf.getFloat();
            case 5:
                return buf.getDouble();
            case 12:
                return 0;
            default:
                throw new IllegalArgumentException("tag " + tag + ": type " + type + " is no number");
        }
    }

    public String readString(int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? null : readStringValue(type, tag);
    }

    private String readStringValue(int type, int tag) {
        int length;
        if (type == 6) {
            length = buf.get() & 0xFF;
        } else {
            expect(type, 7, tag);
            length = buf.getInt();
        }
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] readBytes(byte[] def, int tag, boolean required) {
        int type = find(tag, required);
        if (type < 0) {
            return def;
        }
        expect(type, 13, tag);
        // Skips the element head in front of the length; the length is a tag-0 integer, so an
        // empty array's length arrives as type 12 and reads as 0.
        readHead();
        byte[] bytes = new byte[readInt(0, 0, true)];
        buf.get(bytes);
        return bytes;
    }

    /**
     * Reads a string, list, map or struct of the sample's kind. List elements and map entries
     * take the kind of the sample's first element or entry; every element read is a new object and
     * the sample is left unchanged.
     */
    public Object readObject(Object sample, int tag, boolean required) {
        int type = find(tag, required);
        if (type < 0) {
            return null;
        }
        if (sample instanceof String) {
            return readStringValue(type, tag);
        }
        if (sample instanceof List) {
            expect(type, 9, tag);
            // Only the first element is used, as the template for every element read.
            Object element = ((List<?>) sample).get(0);
            int size = readInt(0, 0, true);
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Every element carries tag 0, so each find stops at the very next head without
                // skipping.
                list.add(readObject(element, 0, true));
            }
            return list;
        }
        if (sample instanceof Map) {
            expect(type, 8, tag);
            Map.Entry<?, ?> entry = ((Map<?, ?>) sample).entrySet().iterator().next();
            int size = readInt(0, 0, true);
            HashMap<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                Object key = readObject(entry.getKey(), 0, true);
                // Keys carry tag 0 and values tag 1, so each key and its value are found in turn.
                map.put(key, readObject(entry.getValue(), 1, true));
            }
            return map;
        }
        if (sample instanceof Struct) {
            expect(type, 10, tag);
            Struct struct;
            try {
                // Needs a no-argument constructor on the sample's class; the sample itself is
                // never filled.
                struct = (Struct) sample.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("tag " + tag + ": cannot create " + sample.getClass(), ex);
            }
            // readFrom reads the fields it knows through this reader; skipToStructEnd then drops
            // any later fields and the end marker, leaving the position just after the struct.
            struct.readFrom(this);
            skipToStructEnd();
            return struct;
        }
        throw new IllegalArgumentException("tag " + tag + ": cannot read " + sample);
    }

    public byte read(byte def, int tag, boolean required) {
        // Narrows to byte, keeping the low eight bits.
        return (byte) readLong(def, tag, required);
    }

    public int read(int def, int tag, boolean required) {
        return readInt(def, tag, required);
    }

    public double read(double def, int tag, boolean required) {
        return readDouble(def, tag, required);
    }

    public String read(int tag, boolean required) {
        return readString(tag, required);
    }

    public Object read(Object sample, int tag, boolean required) {
        return readObject(sample, tag, required);
    }
}
