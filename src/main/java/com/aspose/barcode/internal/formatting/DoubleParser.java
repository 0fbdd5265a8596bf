/*
 * Turns culture-formatted text into Java's own number syntax by string replacement, then parses it
 * with Double.parseDouble. The culture's symbols come from NumberFormatInfo, and any parse failure
 * becomes FormatException.
 */
package com.aspose.barcode.internal.formatting;

import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numeric.FormatException;
import com.aspose.barcode.internal.numeric.FormatProvider;

/**
 * Parses real numbers written with the decimal separator, group separator and negative sign of a
 * culture (the current culture when none is given).
 */
public final class DoubleParser {

    private DoubleParser() {
    }

    public static double parse(String s) {
        return parse(s, 0, null);
    }

    public static double parse(String s, int styles) {
        return parse(s, styles, null);
    }

    public static double parse(String s, FormatProvider provider) {
        return parse(s, 0, provider);
    }

    public static double parse(String s, int styles, FormatProvider provider) {
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        // Group separators are removed before the decimal separator is replaced. With "." for
        // groups and "," for decimals, "1.234,5" becomes "1234,5" and then "1234.5", while the
        // other order would read the group dot as a decimal point.
        String text = s.trim().replace(info.getNumberGroupSeparator(), "")
                .replace(info.getNumberDecimalSeparator(), ".")
                .replace(info.getNegativeSign(), "-");
        try {
            // Anything Double.parseDouble accepts passes after the replacements, including
            // exponents such as "1e3" and "Infinity".
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.");
        }
    }
}
