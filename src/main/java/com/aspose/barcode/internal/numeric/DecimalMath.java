/*
 * Static math helpers, most of them forwarding directly to java.lang.Math; max, maxInt, maxDouble,
 * maxOf and larger all return the greater argument. The DecimalValue overloads unwrap to
 * BigDecimal, set the scale to 0 with a chosen rounding mode and wrap the result again, so they
 * round to whole numbers without passing through double.
 */
package com.aspose.barcode.internal.numeric;

import java.math.RoundingMode;

/**
 * The .NET Math functions. round rounds half to even and, like ceiling and floor, returns a
 * double.
 */
public final class DecimalMath {

    private DecimalMath() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    /**
     * Math.max returns NaN if either argument is NaN, and it treats -0.0 as smaller than 0.0.
     */
    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static double maxDouble(double a, double b) {
        return Math.max(a, b);
    }

    public static float maxOf(float a, float b) {
        return Math.max(a, b);
    }

    public static double maxOf(double a, double b) {
        return Math.max(a, b);
    }

    public static int larger(int a, int b) {
        return Math.max(a, b);
    }

    public static float larger(float a, float b) {
        return Math.max(a, b);
    }

    public static double larger(double a, double b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    /**
     * Math.abs of Integer.MIN_VALUE stays negative, because its positive counterpart does not fit
     * in an int; the long overload behaves the same way with Long.MIN_VALUE.
     */
    public static int abs(int value) {
        return Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    /**
     * Math.signum yields -1.0, 0.0 or 1.0 and the cast keeps those values, while NaN casts to 0.
     */
    public static int sign(double value) {
        return (int) Math.signum(value);
    }

    /**
     * Rounds to the nearest whole number; a value halfway between two goes to the even one.
     */
    public static double round(double value) {
        // Math.rint keeps halves on the even neighbour: 2.5 gives 2.0, 3.5 gives 4.0 and -2.5
        // gives -2.0, whereas Math.round would give 3 for 2.5.
        return Math.rint(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double ceil(double value) {
        return Math.ceil(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public static double sin(double value) {
        return Math.sin(value);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static double asin(double value) {
        return Math.asin(value);
    }

    public static double acos(double value) {
        return Math.acos(value);
    }

    public static double fromDouble(double value) {
        return value;
    }

    public static float adjust(float value) {
        return value;
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isInfinity(double value) {
        return Double.isInfinite(value);
    }

    /**
     * Rounds to a whole number; mode 1 (AwayFromZero) rounds halves away from zero, any other mode
     * to the even neighbour.
     */
    public static DecimalValue round(DecimalValue value, short mode) {
        // BigDecimal HALF_UP moves halves away from zero for both signs, so 2.5 gives 3 and -2.5
        // gives -3; HALF_EVEN instead turns 2.5 into 2 and 3.5 into 4.
        return DecimalValue.fromBigDecimal(DecimalValue.unwrap(value)
                .setScale(0, mode == 1 ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN));
    }

    /**
     * CEILING rounds toward positive infinity, so 1.2 gives 2 and -1.5 gives -1, while floor below
     * goes toward negative infinity and turns -1.5 into -2.
     */
    public static DecimalValue ceiling(DecimalValue value) {
        return DecimalValue.fromBigDecimal(DecimalValue.unwrap(value).setScale(0, RoundingMode.CEILING));
    }

    public static DecimalValue floor(DecimalValue value) {
        return DecimalValue.fromBigDecimal(DecimalValue.unwrap(value).setScale(0, RoundingMode.FLOOR));
    }
}
