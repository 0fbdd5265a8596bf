/*
 * Static helpers for single characters that delegate to Character, String.valueOf and
 * Integer.toString. Several methods are aliases that give the same result.
 */
package com.aspose.barcode.internal.numeric;

/**
 * Character tests and character text.
 */
public final class CharHelper {

    private CharHelper() {
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
     */
    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static char toUpper(char c) {
        return Character.toUpperCase(c);
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static String asString(char c) {
        return String.valueOf(c);
    }

    public static String toStr(char c) {
        return String.valueOf(c);
    }

    /**
     * The decimal text of the character's code, e.g. "7" for the character 7.
     */
    public static String toNumberString(char c) {
        // The char widens to its int code here, so 'A' gives "65" and the digit '7' gives "55".
        return Integer.toString(c);
    }

    public static String toDecimalString(char c) {
        return Integer.toString(c);
    }
}
