package com.aspose.barcode.internal.text;

/**
 * Keeps the characters of a text that belong to a given set.
 */
public final class CharFilter {

    public static final String DIGITS = "0123456789";

    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private CharFilter() {
    }

    /**
     * The characters of text that occur in allowed, in their order.
     */
    public static String filter(String text, String allowed) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (allowed.indexOf(c) >= 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The digits of text.
     */
    public static String normalize(String text) {
        return filter(text, DIGITS);
    }

    /**
     * Whether c is an upper-case letter (letters) or a digit (otherwise).
     */
    public static boolean isAllowed(char c, boolean letters) {
        return (letters ? LETTERS : DIGITS).indexOf(c) >= 0;
    }
}
