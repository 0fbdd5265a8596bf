/*
 * Static helpers for enum values held as longs: formatting by a format letter, hashing of integral
 * values through IntConverter, and a check that two values share an enum class and number. Name
 * output comes from the EnumBase registry, so the enum class must already be registered or be
 * loadable so that it registers itself.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.runtime.StaticClass;
import com.aspose.barcode.internal.util.TypeUtils;

@StaticClass
public final class EnumHelper {

    public static String toEnumName(Class<?> enumType, long value) {
        return EnumBase.toString(enumType, value);
    }

    /**
     * A null or empty format becomes "G". Both "G" and "F" go through EnumBase.toString, which
     * uses formatValue, so flag descriptors still break values into bits. Any other letter, for
     * example "N", throws FormatException.
     */
    public static String formatEnum(Class<?> enumType, long value, String format) {
        boolean defaultFormat = (format == null) || (format.length() == 0);
        if (defaultFormat) {
            format = "G";
        }

        if (StringHelper.compare(format, "G", (short) 5) == 0) {
            return toEnumName(enumType, value);
        }

        if (StringHelper.compare(format, "D", (short) 5) == 0) {
            return IntConverter.toString(value);
        }

        if (StringHelper.compare(format, "X", (short) 5) == 0) {
            // Passes the caller's format string on unchanged.
            return IntConverter.toString(value, format);
        }

        if (StringHelper.compare(format, "F", (short) 5) == 0) {
            return toEnumName(enumType, value);
        }

        throw new FormatException("Invalid Enum Format Specification");
    }

    @Deprecated
    public String formatEnum(Class<?> enumType, long value, FormatProvider culture) {
        return toEnumName(enumType, value);
    }

    @Deprecated
    public String formatEnum(Class<?> enumType, long value, String format, FormatProvider culture) {

        return formatEnum(enumType, value, format);
    }


    public static int getHashCode(byte arg0) {
        return IntConverter.getHashCode((byte) arg0);
    }

    public static int getHashCodeUnsigned(byte arg0) {
        return IntConverter.getHashCode((byte) arg0);
    }

    public static int getHashCode(short arg0) {
        return IntConverter.getHashCode((short) arg0);
    }

    public static int getHashCode(int arg0) {
        return IntConverter.getHashCode((int) arg0);
    }

    public static int getHashCodeUnsigned(int arg0) {
        return IntConverter.getHashCode((int) arg0);
    }

    public static int getHashCode(long arg0) {
        return IntConverter.getHashCode((long) arg0);
    }

    public static int getHashCodeUnsigned(long arg0) {
        return IntConverter.getHashCode((long) arg0);
    }

    public static int getHashCodeUnsignedLong(long arg0) {
        return IntConverter.getHashCode((long) arg0);
    }

    /**
     * Both classes must be non-null, equal and an enum according to TypeUtils, and only then are
     * the raw longs compared. The same number in two different enum classes gives false.
     */
    public static boolean areEqual(Class<?> type1, long value1, Class<?> type2, long value2) {
        if ((type1 == null) || (type2 == null)) {
            return false;
        }

        if (!type1.equals(type2)) {
            return false;
        }

        if (!TypeUtils.getType(type1).isEnum()) {
            return false;
        }

        if (!(value1 == value2)) {
            return false;
        }

        return true;
    }
}
