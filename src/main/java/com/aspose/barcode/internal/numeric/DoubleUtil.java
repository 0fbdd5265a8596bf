/*
 * Static helpers for double values: ordering and equality in which NaN is equal to itself and
 * ranks below every number, hashing, tests for NaN and the infinities, and thin wrappers around
 * parsing and formatting. Parsing goes to DoubleParser with an optional style mask and culture.
 * Formatting goes to IntConverter with the invariant culture, a given culture or the current
 * culture's number format info.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.formatting.DoubleParser;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.StaticClass;

@StaticClass
public final class DoubleUtil {

    /**
     * Java's smallest positive double, not the most negative one. NEGATIVE_MAX_VALUE holds the
     * most negative finite value.
     */
    public static final double MIN_VALUE = Double.MIN_VALUE;
    public static final double MAX_VALUE = Double.MAX_VALUE;
    public static final double NEGATIVE_MAX_VALUE = -Double.MAX_VALUE;
    public static final double NAN = Double.NaN;

    public static final double NEGATIVE_INFINITY = Double.NEGATIVE_INFINITY;
    public static final double POSITIVE_INFINITY = Double.POSITIVE_INFINITY;

    /**
     * NaN ranks below everything: compare(NaN, 1.0) is -1, compare(1.0, NaN) is 1 and compare(NaN,
     * NaN) is 0. Other values are ordered with < and >, so 0.0 and -0.0 compare equal.
     */
    public static int compare(double d1, double d2) {
        if (isPositiveInfinity(d1) && isPositiveInfinity(d2))
            return 0;
        if (isNegativeInfinity(d1) && isNegativeInfinity(d2))
            return 0;
        if (isNaN(d2)) {
            if (isNaN(d1)) {
                return 0;
            } else {
                return 1;
            }
        }
        if (isNaN(d1) && isNaN(d2) == false) {
            return -1;
        }

        if (d1 > d2)
            return 1;
        if (d1 < d2)
            return -1;

        return 0;
    }

    /**
     * A null object ranks below any double, so the result is 1. A boxed value that is not a
     * Double, such as an Integer, throws instead of being converted. After that the ordering is
     * the same as in the primitive overload.
     */
    public static int compare(double d1, Object v2) {
        if (v2 == null)
            return 1;
        if (v2.getClass() != Double.class)
            throw new ArgumentException("Value is not a System.Double");

        double _d2 = DecimalConverter.toDouble(v2);

        if (isPositiveInfinity(d1) && isPositiveInfinity(_d2))
            return 0;
        if (isNegativeInfinity(d1) && isNegativeInfinity(_d2))
            return 0;
        if (isNaN(_d2)) {
            if (isNaN(d1))
                return 0;
            else
                return 1;
        }
        if (isNaN(d1) && isNaN(_d2) == false)
            return -1;

        if (d1 > _d2)
            return 1;
        if (d1 < _d2)
            return -1;

        return 0;
    }

    /**
     * Unlike ==, this treats two NaN values as equal. Because == is used, 0.0 and -0.0 are equal
     * too.
     */
    public static boolean isEqual(double d1, double d2) {
        return d1 == d2 || (isNaN(d1) && isNaN(d2));
    }

    /**
     * Only a boxed Double can match, so Integer 1 against 1.0 gives false. A null value2 throws
     * NullPointerException at getClass.
     */
    public static boolean isEqual(double d1, Object value2) {
        if (value2.getClass() != Double.class) {
            return false;
        }
        double d2 = DecimalConverter.toDouble(value2);
        return isEqual(d1, d2);
    }

    public static int getHashCode(double d) {
        return new Double(d).hashCode();
    }

    public static int getTypeCode() {
        return 14;
    }

    public static boolean isInfinity(double d) {
        return d == Double.POSITIVE_INFINITY || d == Double.NEGATIVE_INFINITY;
    }

    public static boolean isNaN(double d) {
        return Double.isNaN(d);
    }

    public static boolean isNegativeInfinity(double d) {
        return d == Double.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(double d) {
        return d == Double.POSITIVE_INFINITY;
    }

    public static double parse(String s) {
        return DoubleParser.parse(s);
    }

    public static double parse(String s, int allowedStyles) {
        return DoubleParser.parse(s, allowedStyles);
    }

    public static double parse(String s, FormatProvider ci) {
        return DoubleParser.parse(s, ci);
    }


    public static double parse(String s, int allowedStyles, FormatProvider ci) {
        return DoubleParser.parse(s, allowedStyles, ci);
    }

    /**
     * Uses format "G" with the invariant culture, so the text does not change with the current
     * locale.
     */
    public static String toInvariantString(double d) {
        return IntConverter.format("G", d, CultureInfo.getInvariantCulture());
    }

    public static String toCultureString(double d, FormatProvider ci) {
        return IntConverter.format(null, d, NumberFormatInfo.getInstance(ci));
    }

    public static String formatNumber(double d, String str) {
        return IntConverter.format(str, d, NumberFormatInfo.getCurrentInfo());
    }

    public static String formatNumber(double d, String str, FormatProvider ci) {
        return IntConverter.format(str, d, NumberFormatInfo.getInstance(ci));
    }

    /**
     * rs works as a one-element out-parameter and must have at least one slot. On any exception
     * during parsing, rs[0] is set to 0.0 and the method returns false.
     */
    public static boolean tryParse(String s, int allowedStyles, FormatProvider ci, double[] rs) {
        try {
            rs[0] = parse(s, allowedStyles, ci);
            return true;
        } catch (Exception e) {
            rs[0] = 0.0d;
            return false;
        }
    }

    public static boolean tryParse(String s, double[] rs) {
        // Uses the fixed style mask 231 and the current culture's number format.
        return tryParse(s, 231, NumberFormatInfo.getCurrentInfo(), rs);
    }

}
