/*
 * Values that convert themselves to each built-in type, each conversion taking a FormatProvider
 * for culture-dependent rules.
 */
package com.aspose.barcode.internal.numeric;

/**
 * A value that converts itself to the built-in types. precision gives its type code.
 */
public interface Convertible {
    int precision();

    boolean toBoolean(FormatProvider provider);

    char toChar(FormatProvider provider);

    byte toSByte(FormatProvider provider);

    byte toByte(FormatProvider provider);

    short toInt16(FormatProvider provider);

    /**
     * Unsigned results are carried in the next wider signed Java type: UInt16 in an int and UInt32
     * in a long.
     */
    int toUInt16(FormatProvider provider);

    int toInt32(FormatProvider provider);

    long toUInt32(FormatProvider provider);

    long toInt64(FormatProvider provider);

    long toUInt64(FormatProvider provider);

    float toSingle(FormatProvider provider);

    double toDoubleWithProvider(FormatProvider provider);

    DecimalValue toDecimal(FormatProvider provider);

    DateTime toDateTime(FormatProvider provider);

    String toStringWithProvider(FormatProvider provider);

    Object convertTo(Type type, FormatProvider provider);
}
