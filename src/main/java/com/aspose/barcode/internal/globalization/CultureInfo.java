package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.numeric.FormatProvider;

import java.util.Locale;

/**
 * A culture, backed by a java.util.Locale. The invariant culture is Locale.ROOT.
 */
public final class CultureInfo implements FormatProvider {
    private static final CultureInfo INVARIANT = new CultureInfo(Locale.ROOT);

    private final Locale locale;

    public CultureInfo(Locale locale) {
        this.locale = locale;
    }

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    /**
     * The culture of the default locale at the time of the call.
     */
    public static CultureInfo getCurrentCulture() {
        return new CultureInfo(Locale.getDefault());
    }

    public Locale getLocale() {
        return locale;
    }

    public NumberFormatInfo getNumberFormat() {
        return new NumberFormatInfo(locale);
    }
}
