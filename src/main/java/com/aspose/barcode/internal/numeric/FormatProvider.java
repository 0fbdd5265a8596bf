package com.aspose.barcode.internal.numeric;

/**
 * A source of culture-specific formatting information, such as a CultureInfo or a
 * NumberFormatInfo.
 */
public interface FormatProvider {
}
