/*
 * Offers equality checks for primitive and object values. At class load it builds two 256-entry
 * tables holding the uppercase hex digit for the high and low half of each byte value.
 */
package com.dataeye.codec;

public final class HexUtils {

    public static boolean equalsByte(byte a, byte b) {
        return a == b;
    }

    public static boolean equalsDouble(double a, double b) {
        // Uses ==, so NaN never equals itself, while 0.0 and -0.0 are equal.
        return a == b;
    }

    public static boolean equalsInt(int a, int b) {
        return a == b;
    }

    public static boolean equalsLong(long a, long b) {
        return a == b;
    }

    /**
     * Either may be null; arrays are compared by their contents.
     */
    public static boolean equalsObject(Object a, Object b) {
        return java.util.Objects.deepEquals(a, b);
    }

    public static boolean equalsBoolean(boolean a, boolean b) {
        return a == b;
    }

    // High and low hex digit for every byte value
    private final static byte[] hexHighChars;
    private final static byte[] hexLowChars;
    static {
        final byte[] digits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        byte[] hi = new byte[256];
        byte[] lo = new byte[256];
        // For 171 (0xAB), 171 >>> 4 is 10, giving 'A', and 171 & 0xF is 11, giving 'B'. A signed
        // Java byte must be masked with 0xFF before it is used as an index.
        for (int i = 0; i < 256; i++) {
            hi[i] = digits[i >>> 4];
            lo[i] = digits[i & 0xF];
        }
        hexHighChars = hi;
        hexLowChars = lo;
    }
}
