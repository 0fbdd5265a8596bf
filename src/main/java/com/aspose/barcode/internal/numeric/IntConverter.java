/*
 * Static conversions from numbers to text, plus integer parsing. Integer formatting goes through
 * formatInteger, which receives both the signed value and its bits masked to the type's width, so
 * hexadecimal shows the two's complement within that width. Real numbers go through formatDecimal
 * on BigDecimal, using the provider's separators and negative sign. The tryParse overloads report
 * failure by returning false and writing 0 rather than throwing.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.globalization.NumberFormatInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers to text and back, in the invariant manner of .NET: whole floating values print without
 * a fraction ("2", not "2.0"), and the format strings "G", "D[n]" and "X[n]" (integers) or "G",
 * "R", "F[n]" and "N[n]" (real numbers) are understood.
 */
public final class IntConverter {

    private IntConverter() {
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    /**
     * The provider is not used; the result is always Java's plain decimal text.
     */
    public static String toText(int value, FormatProvider provider) {
        return Integer.toString(value);
    }

    public static String toText(float value) {
        return stripZeroFraction(Float.toString(value));
    }

    public static String toText(double value) {
        return stripZeroFraction(Double.toString(value));
    }

    /**
     * Only an exact ".0" ending is removed, so 2.0 gives "2", while "1.0E10" and 2.5 stay
     * unchanged.
     */
    private static String stripZeroFraction(String text) {
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String format(int value) {
        return toText(value);
    }

    public static String format(float value) {
        return toText(value);
    }

    public static String format(double value) {
        return toText(value);
    }

    public static String format(int value, String format) {
        return toString(value, format, null);
    }

    public static String toDecimalString(int value) {
        return Integer.toString(value);
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toString(long value, String format) {
        return toString(value, format, null);
    }

    public static String toString(byte value, String format, FormatProvider provider) {
        // Masking with 0xFF keeps only the byte's own bits, so (byte) -1 written with "X" gives
        // "FF" rather than sixteen F's.
        return formatInteger(value, value & 0xFFL, format);
    }

    public static String toString(short value, String format, FormatProvider provider) {
        return formatInteger(value, value & 0xFFFFL, format);
    }

    public static String toString(int value, String format, FormatProvider provider) {
        return formatInteger(value, value & 0xFFFFFFFFL, format);
    }

    public static String toString(long value, String format, FormatProvider provider) {
        return formatInteger(value, value, format);
    }

    /**
     * value is written in decimal; bits, the same value in the width of its type, in hexadecimal.
     */
    private static String formatInteger(long value, long bits, String format) {
        if (format == null || format.isEmpty() || format.equalsIgnoreCase("G")) {
            return Long.toString(value);
        }
        char kind = format.charAt(0);
        // The digits after the specifier give a minimum width, and "D" or "X" alone means no
        // padding; a non-numeric suffix makes Integer.parseInt throw NumberFormatException.
        int digits = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
        if (kind == 'D' || kind == 'd') {
            // The padding applies to the magnitude, and the minus sign is added afterwards, so -42
            // with "D5" gives "-00042".
            String text = Long.toString(Math.abs(value));
            text = StringHelper.padLeft(text, digits, '0');
            return value < 0 ? "-" + text : text;
        }
        if (kind == 'X' || kind == 'x') {
            // For example, int -1 with "X" uses the bits 0xFFFFFFFF and gives "FFFFFFFF", and 255
            // with "X4" gives "00FF"; lower-case "x" keeps lower-case digits.
            String text = Long.toHexString(bits);
            text = StringHelper.padLeft(kind == 'X' ? text.toUpperCase() : text, digits, '0');
            return text;
        }
        throw new FormatException("Format specifier was invalid.");
    }

    /**
     * Formats a real number: null, "G" and "R" give the shortest text, "F[n]" n decimals (2 by
     * default) and "N[n]" the same with group separators, using the provider's symbols.
     */
    public static String format(String format, double value, FormatProvider provider) {
        // NaN and the infinities are handled first because BigDecimal.valueOf cannot hold them and
        // would throw NumberFormatException.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.isNaN(value) ? "NaN" : (value > 0 ? "Infinity" : "-Infinity");
        }
        return formatDecimal(format, BigDecimal.valueOf(value), true, provider);
    }

    public static String format(String format, DecimalValue value, FormatProvider provider) {
        return formatDecimal(format, DecimalValue.unwrap(value), false, provider);
    }

    private static String formatDecimal(String format, BigDecimal value, boolean shortest, FormatProvider provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        String text;
        boolean grouped = false;
        if (format == null || format.isEmpty() || format.equalsIgnoreCase("G") || format.equalsIgnoreCase("R")) {
            text = shortest ? value.stripTrailingZeros().toPlainString() : value.toPlainString();
        } else {
            char kind = Character.toUpperCase(format.charAt(0));
            if (kind != 'F' && kind != 'N') {
                throw new FormatException("Format specifier was invalid.");
            }
            int digits = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 2;
            // HALF_UP moves halves away from zero, so 2.345 with "F2" gives "2.35" and -2.345
            // gives "-2.35".
            text = value.setScale(digits, RoundingMode.HALF_UP).toPlainString();
            grouped = kind == 'N';
        }
        // The sign is removed before splitting so that grouping counts only digits; the provider's
        // negative sign then takes the place of '-'.
        boolean negative = text.startsWith("-");
        if (negative) {
            text = text.substring(1);
        }
        int dot = text.indexOf('.');
        String whole = dot < 0 ? text : text.substring(0, dot);
        String fraction = dot < 0 ? "" : info.getNumberDecimalSeparator() + text.substring(dot + 1);
        if (grouped) {
            StringBuilder sb = new StringBuilder(whole);
            // Separators go in every three digits counting from the right, and stopping at i > 0
            // keeps one from leading, so 1234567 becomes "1,234,567" with a comma separator.
            for (int i = whole.length() - 3; i > 0; i -= 3) {
                sb.insert(i, info.getNumberGroupSeparator());
            }
            whole = sb.toString();
        }
        return (negative ? info.getNegativeSign() : "") + whole + fraction;
    }

    public static int parse(String text) {
        return Integer.parseInt(text.trim());
    }

    /**
     * Parses an integer with optional surrounding white space and a leading sign (the styles the
     * callers pass); writes it to result[0] and returns true, or returns false.
     */
    public static boolean tryParse(String text, int style, FormatProvider provider, long[] result) {
        try {
            // style and provider are not used; Long.parseLong accepts one leading + or - but no
            // inner separators, and the catch also covers a null text.
            result[0] = Long.parseLong(text.trim());
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String text, int style, FormatProvider provider, short[] result) {
        long[] value = new long[1];
        // The cast round trip checks the range: 40000 becomes -25536 as a short, fails the
        // comparison, and the method returns false.
        if (tryParse(text, style, provider, value) && value[0] == (short) value[0]) {
            result[0] = (short) value[0];
            return true;
        }
        result[0] = 0;
        return false;
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(float a, float b) {
        // Float.compare places NaN above every value and -0.0 below 0.0, unlike the < operator.
        return Float.compare(a, b);
    }

    public static int hash(int value) {
        return value;
    }

    public static int hash(float value) {
        return Float.hashCode(value);
    }

    public static int getHashCode(long value) {
        return Long.hashCode(value);
    }
}
