package com.aspose.barcode.internal.cm;

/**
 * Right-pads code texts to the length their symbology encodes.
 */
public final class Padding {
    public static final char ZERO = '0';

    private Padding() {
    }

    /**
     * @return the value, or an empty text for a missing value; never shortened
     */
    public static String pad(String value, char padChar) {
        return pad(value, padChar, 0);
    }

    /**
     * @return the value followed by padChar up to the length; a longer value is kept whole
     */
    public static String pad(String value, char padChar, int length) {
        StringBuilder result = new StringBuilder(value == null ? "" : value);
        while (result.length() < length) {
            result.append(padChar);
        }
        return result.toString();
    }
}
