/*
 * Gathers .NET-style conversions and type tests into static methods that funnel through a few
 * private helpers: each integer conversion goes through bits, which turns the boxed value into a
 * long and then narrows or masks it by the type code, and the public int, long and byte methods
 * only cast that long. The cast and test methods first map a primitive class to its wrapper
 * through boxed, so int.class matches an Integer.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.numeric.DecimalValue;
import com.aspose.barcode.internal.numeric.Type;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Casts and type tests in the manner of the .NET runtime. The numeric conversions take the value
 * and the TypeCode of its source type: 6 (Byte) and 8 (UInt16) and 10 (UInt32) read the value as
 * unsigned, 13 (Single) and 14 (Double) truncate toward zero, and the signed codes keep the value.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    private static long bits(long value, int typeCode) {
        switch (typeCode) {
            // Codes 5 and 7 narrow with sign: 200 with code 5 gives -56, while -1 with code 6
            // gives 255 and with code 10 gives 4294967295.
            case 5:
                return (byte) value;
            case 6:
                return value & 0xFFL;
            case 7:
                return (short) value;
            case 8:
                return value & 0xFFFFL;
            case 10:
                return value & 0xFFFFFFFFL;
            default:
                return value;
        }
    }

    /**
     * The type code is not applied here; the Java cast truncates toward zero, so -2.7 gives -2,
     * NaN gives 0 and values beyond the long range stop at its limits.
     */
    private static long bits(double value, int typeCode) {
        return (long) value;
    }

    /**
     * Order matters: a Character goes by its code point, a Float or Double is truncated, a Boolean
     * gives 1 or 0 whatever the code, and any other value must be a Number; null throws
     * NullPointerException and a non-Number throws ClassCastException.
     */
    private static long bits(Object value, int typeCode) {
        if (value instanceof Character) {
            return bits((long) (Character) value, typeCode);
        }
        if (value instanceof Float || value instanceof Double) {
            return bits(((Number) value).doubleValue(), typeCode);
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return bits(((Number) value).longValue(), typeCode);
    }

    /**
     * Floating values keep their fraction; everything else goes through the integer path.
     */
    private static double real(Object value, int typeCode) {
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        return bits(value, typeCode);
    }

    /**
     * The int cast keeps the low 32 bits, so -1 with code 10 becomes 4294967295 and then -1 again,
     * and a Double 3e9 gives -1294967296.
     */
    public static int toInt(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int toInt32(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int convert(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    /**
     * Same conversion as toInt: a Double 2.7 gives 2 and -2.7 gives -2.
     */
    public static int roundToInt(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int castToInt(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int castToInt32(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int unboxToInt(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int scaleBits(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int scaleToInt(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int changeType(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int extractBits(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int toUnsigned(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    public static int shiftLeft(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    /**
     * Only the source code's masking applies; Int32 70000 with a signed code stays 70000.
     */
    public static int castToUInt16(Object value, int typeCode) {
        return (int) bits(value, typeCode);
    }

    /**
     * Keeps all 64 bits, so -1 with code 10 gives 4294967295.
     */
    public static long toLong(Object value, int typeCode) {
        return bits(value, typeCode);
    }

    public static long toInt64(Object value, int typeCode) {
        return bits(value, typeCode);
    }

    /**
     * Integer sources pass through long, and a float holds only 24 bits of them: 16777217 gives
     * 16777216.
     */
    public static float toFloat(Object value, int typeCode) {
        return (float) real(value, typeCode);
    }

    /**
     * Keeps the low 8 bits: 300 gives 44.
     */
    public static byte toByte(Object value, int typeCode) {
        return (byte) bits(value, typeCode);
    }

    public static byte convertToByte(Object value, int typeCode) {
        return (byte) bits(value, typeCode);
    }

    /**
     * The value as a decimal; 12 (UInt64) reads a long as unsigned, and a Single keeps the digits
     * of its shortest text.
     */
    public static DecimalValue toDecimal(Object value, int typeCode) {
        // Going through the Float's text gives 0.1 for 0.1f rather than its binary expansion; NaN
        // or infinity throws NumberFormatException here and for Double.
        if (value instanceof Float) {
            return new DecimalValue(new BigDecimal(value.toString()));
        }
        if (value instanceof Double) {
            return new DecimalValue(BigDecimal.valueOf((Double) value));
        }
        BigInteger big = BigInteger.valueOf(bits(value, typeCode));
        // Code 12 adds 2^64 to a negative long, so -1 gives 18446744073709551615.
        if (typeCode == 12 && big.signum() < 0) {
            big = big.add(BigInteger.ONE.shiftLeft(64));
        }
        return new DecimalValue(new BigDecimal(big));
    }

    /**
     * Throws NumberFormatException on text that is not a number in the radix; ff in radix 16 gives
     * 255.
     */
    public static int parseInt(String text, int radix) {
        return Integer.parseInt(text, radix);
    }

    public static Type getType(Class<?> type) {
        return Type.of(type);
    }

    public static Type typeOf(Class<?> type) {
        return Type.of(type);
    }

    /**
     * The type that the enumeration helpers take for an enumeration class: the class itself.
     */
    public static Type getUnderlyingType(Class<?> type) {
        return Type.of(type);
    }

    /**
     * Class.cast and isInstance on a primitive class reject every value, so each primitive is
     * swapped for its wrapper; char and any primitive not listed map to Character.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> boxed(Class<T> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return (Class<T>) Integer.class;
        }
        if (type == boolean.class) {
            return (Class<T>) Boolean.class;
        }
        if (type == long.class) {
            return (Class<T>) Long.class;
        }
        if (type == float.class) {
            return (Class<T>) Float.class;
        }
        if (type == double.class) {
            return (Class<T>) Double.class;
        }
        if (type == byte.class) {
            return (Class<T>) Byte.class;
        }
        if (type == short.class) {
            return (Class<T>) Short.class;
        }
        return (Class<T>) Character.class;
    }

    /**
     * Casts the value, throwing ClassCastException when it is not of the type.
     */
    public static <T> T cast(Object value, Class<T> type) {
        // A null value passes through as null.
        return boxed(type).cast(value);
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The value as the type, or null when it is not of the type.
     */
    public static <T> T castOrNull(Object value, Class<T> type) {
        return isInstanceOf(value, type) ? boxed(type).cast(value) : null;
    }

    public static <T> T as(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        // Null is never an instance, so castOrNull and the test aliases give null or false for it.
        return value != null && boxed(type).isInstance(value);
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return isInstanceOf(value, type);
    }

    public static boolean isAssignable(Object value, Class<?> type) {
        return isInstanceOf(value, type);
    }

    public static boolean canCast(Object value, Class<?> type) {
        return isInstanceOf(value, type);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstanceOf(value, type);
    }

    /**
     * Returns the same reference; any boxing has already happened at the call.
     */
    public static Object box(Object value) {
        return value;
    }

    public static Object toObject(Object value) {
        return value;
    }

    public static Object asObject(Object value) {
        return value;
    }

    /**
     * Null gives the text null.
     */
    public static String stringOf(Object value) {
        return String.valueOf(value);
    }

    public static String asString(char value) {
        return String.valueOf(value);
    }
}
