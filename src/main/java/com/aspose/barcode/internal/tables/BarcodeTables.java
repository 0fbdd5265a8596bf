package com.aspose.barcode.internal.tables;

/**
 * EAN/UPC module patterns and the character sets of the digit symbologies. Patterns hold one
 * character per module: '1' bar, '0' space.
 */
public final class BarcodeTables {
    /**
     * Left-hand digits of odd parity (set A), indexed by digit.
     */
    public static final String[] LEFT_A_PATTERNS = {
            "0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};

    /**
     * Left-hand digits of even parity (set B), indexed by digit.
     */
    public static final String[] LEFT_B_PATTERNS = {
            "0100111", "0110011", "0011011", "0100001", "0011101",
            "0111001", "0000101", "0010001", "0001001", "0010111"};

    /**
     * Right-hand digits (set C), indexed by digit.
     */
    public static final String[] RIGHT_PATTERNS = {
            "1110010", "1100110", "1101100", "1000010", "1011100",
            "1001110", "1010000", "1000100", "1001000", "1110100"};

    public static final String GUARD_PATTERN = "101";

    public static final String CENTER_PATTERN = "01010";

    public static final String ALLOWED_CHARS = "0123456789";

    public static final String ALPHANUMERIC_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private BarcodeTables() {
    }

    /**
     * Keeps the characters of the text found in allowed, at most maxLength of them.
     */
    public static String filterText(String text, String allowed, int maxLength) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length() && result.length() < maxLength; i++) {
            if (allowed.indexOf(text.charAt(i)) >= 0) {
                result.append(text.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Turns an interleaved narrow/wide pattern, bar first, into encoded data: bars 'n' → '1',
     * 'w' → '2'; spaces 'n' → '0', 'w' → '*'.
     */
    public static String toBarPattern(String pattern) {
        StringBuilder result = new StringBuilder(pattern.length());
        for (int i = 0; i < pattern.length(); i++) {
            boolean wide = pattern.charAt(i) == 'w';
            if (i % 2 == 0) {
                result.append(wide ? '2' : '1');
            } else {
                result.append(wide ? '*' : '0');
            }
        }
        return result.toString();
    }
}
