package com.aspose.barcode.common.helpers;

/**
 * Range tests on numbers written as text.
 */
public final class RangeChecker {

    private RangeChecker() {
    }

    /**
     * True when the text is a whole number from min to max, both included.
     */
    public static boolean isInRange(String text, int min, int max) {
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return value >= min && value <= max;
    }
}
