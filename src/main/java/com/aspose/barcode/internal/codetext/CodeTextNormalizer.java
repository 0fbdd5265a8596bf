package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.text.CharFilter;

/**
 * Brings a numeric code text to the number of digits its symbology encodes.
 */
public final class CodeTextNormalizer {
    /**
     * Keeps the digits, cuts them to the length and fills a shorter text with leading zeros.
     */
    public static int defaultMode = 0;

    private CodeTextNormalizer() {
    }

    /**
     * @param mode   normalization mode; {@link #defaultMode} is the only one
     * @param length number of digits of the result
     */
    public static String normalize(String codeText, int mode, int length) {
        String digits = CharFilter.filter(codeText, CharFilter.DIGITS);
        if (digits.length() > length) {
            return digits.substring(0, length);
        }
        StringBuilder result = new StringBuilder(length);
        while (result.length() + digits.length() < length) {
            result.append('0');
        }
        return result.append(digits).toString();
    }
}
