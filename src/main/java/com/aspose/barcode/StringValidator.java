package com.aspose.barcode;

/**
 * Checks on the characters of a text.
 */
public final class StringValidator {
    private StringValidator() {
    }

    /**
     * True when the text is not empty and holds only the digits 0 to 9.
     */
    public static boolean isDigits(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
