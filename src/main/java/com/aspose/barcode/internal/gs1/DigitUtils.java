package com.aspose.barcode.internal.gs1;

/**
 * Digit sequences as text.
 */
public final class DigitUtils {
    private DigitUtils() {
    }

    /**
     * The values written one after another in decimal; 3, 0, 12 give "3012".
     */
    public static String toDigitString(Integer[] values) {
        StringBuilder text = new StringBuilder();
        for (Integer value : values) {
            text.append(value.intValue());
        }
        return text.toString();
    }
}
