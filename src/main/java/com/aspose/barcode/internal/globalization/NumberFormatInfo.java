/*
 * Wraps the JDK's DecimalFormatSymbols for one locale and returns its separators, minus sign and
 * currency symbol as strings. getInstance turns any format provider into one of these objects.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.numeric.FormatProvider;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The symbols a culture uses to write numbers and amounts.
 */
public final class NumberFormatInfo implements FormatProvider {
    private final DecimalFormatSymbols symbols;

    NumberFormatInfo(Locale locale) {
        // The symbols are fetched once here, so a later change of the default locale does not
        // affect this instance.
        this.symbols = DecimalFormatSymbols.getInstance(locale);
    }

    public static NumberFormatInfo getCurrentInfo() {
        // Each call builds a new object from the default locale in force at that moment.
        return CultureInfo.getCurrentCulture().getNumberFormat();
    }

    /**
     * The format information of the given provider; a null or unknown provider gives that of the
     * current culture.
     */
    public static NumberFormatInfo getInstance(FormatProvider provider) {
        // A NumberFormatInfo comes back as the same object. A CultureInfo builds a fresh one from
        // its locale on every call. A null provider fails both instanceof tests and falls through.
        if (provider instanceof NumberFormatInfo) {
            return (NumberFormatInfo) provider;
        }
        if (provider instanceof CultureInfo) {
            return ((CultureInfo) provider).getNumberFormat();
        }
        return getCurrentInfo();
    }

    public String getNumberDecimalSeparator() {
        // Each single char symbol becomes a one-character string.
        return String.valueOf(symbols.getDecimalSeparator());
    }

    public String getNumberGroupSeparator() {
        return String.valueOf(symbols.getGroupingSeparator());
    }

    public String getNegativeSign() {
        return String.valueOf(symbols.getMinusSign());
    }

    public String getCurrencySymbol() {
        return symbols.getCurrencySymbol();
    }

    public String getCurrencyDecimalSeparator() {
        return String.valueOf(symbols.getMonetaryDecimalSeparator());
    }
}
