package com.aspose.barcode.internal.numeric;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;

/**
 * Conversions between base types, as .NET Convert does them: real numbers round to the nearest
 * whole number (halves to even) when converted to an integer type, and values out of the target's
 * range throw OverflowException.
 */
public final class DecimalConverter {

    private DecimalConverter() {
    }

    /**
     * Parses a decimal integer with optional surrounding white space; null gives 0.
     */
    public static int toInt32(String text) {
        return text == null ? 0 : Integer.parseInt(text.trim());
    }

    /**
     * Parses digits in the base (2, 8, 10 or 16); outside base 10 the digits are the bits of the
     * value, so 32 binary digits starting with 1 give a negative number.
     */
    public static int toInt32(String text, int fromBase) {
        return fromBase == 10 ? Integer.parseInt(text) : (int) Long.parseLong(text, fromBase);
    }

    public static int parseInt(String text, int fromBase) {
        return toInt32(text, fromBase);
    }

    /**
     * The digits of the value in the base (2, 8, 10 or 16); outside base 10 a negative value gives
     * its two's complement bits.
     */
    public static String toBaseString(int value, int toBase) {
        switch (toBase) {
            case 2:
                return Integer.toBinaryString(value);
            case 8:
                return Integer.toOctalString(value);
            case 16:
                return Integer.toHexString(value);
            default:
                return Integer.toString(value);
        }
    }

    public static double toDouble(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof DecimalValue) {
            return DecimalValue.unwrap((DecimalValue) value).doubleValue();
        }
        if (value instanceof String) {
            return Double.parseDouble(((String) value).trim());
        }
        return ((Number) value).doubleValue();
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof DecimalValue) {
            BigDecimal whole = DecimalValue.unwrap((DecimalValue) value).setScale(0, RoundingMode.HALF_EVEN);
            if (whole.toBigInteger().bitLength() > 63) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            return whole.longValue();
        }
        double d = Math.rint(toDouble(value));
        if (Double.isNaN(d) || d < Long.MIN_VALUE || d >= 0x1p63) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return (long) d;
    }

    public static long toInt64(Object value) {
        return toLong(value);
    }

    public static int toInt(Object value) {
        long l = toLong(value);
        if (l != (int) l) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) l;
    }

    public static int toInt32(Object value) {
        return toInt(value);
    }

    public static short toInt16(Object value) {
        return (short) inRange(value, Short.MIN_VALUE, Short.MAX_VALUE, "an Int16");
    }

    public static byte toSByte(Object value) {
        return (byte) inRange(value, Byte.MIN_VALUE, Byte.MAX_VALUE, "a signed byte");
    }

    public static byte toByte(Object value) {
        return (byte) inRange(value, 0, 0xFF, "an unsigned byte");
    }

    public static int toUInt16(Object value) {
        return (int) inRange(value, 0, 0xFFFF, "a UInt16");
    }

    public static long toUInt32(Object value) {
        return inRange(value, 0, 0xFFFFFFFFL, "a UInt32");
    }

    /**
     * The value as the bits of an unsigned 64-bit number; values above Long.MAX_VALUE are out of
     * range here as well.
     */
    public static long toUInt64(Object value) {
        return inRange(value, 0, Long.MAX_VALUE, "a UInt64");
    }

    public static float toSingle(Object value) {
        return toFloat(value);
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return toDouble(value) != 0;
    }

    private static long inRange(Object value, long min, long max, String typeName) {
        long l = toLong(value);
        if (l < min || l > max) {
            throw new OverflowException("Value was either too large or too small for " + typeName + ".");
        }
        return l;
    }

    public static DecimalValue toDecimal(Object value) {
        return DecimalValue.fromBigDecimal(BigDecimal.valueOf(toLong(value)));
    }

    public static double longToDouble(Long value) {
        return value.doubleValue();
    }

    public static float longToFloat(Long value) {
        return value.floatValue();
    }

    public static int longToInt(Long value) {
        return toInt(value);
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.getDecoder().decode(text);
    }
}
