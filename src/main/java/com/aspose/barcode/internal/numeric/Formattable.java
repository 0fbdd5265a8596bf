package com.aspose.barcode.internal.numeric;

/**
 * A value that formats itself with a format string and a format provider.
 */
public interface Formattable {
    String formatWith(String format, FormatProvider provider);
}
