/*
 * Turns numbers into strings through IntConverter.format.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.IntConverter;

class FormatUtil {

    /**
     * Formats the value with IntConverter, with no offset or conversion.
     */
    public static String formatDouble(double value) {
        return IntConverter.format(value);
    }

    public static String formatInt(int value) {
        return IntConverter.format(value);
    }

    public static String formatFloat(float value) {
        // Adds 0.5 before the TypeUtils conversion with mode 14, unlike the other two methods,
        // which pass the value straight to IntConverter.
        return IntConverter.format(com.aspose.barcode.internal.util.TypeUtils.convert(value + 0.5, 14));
    }

}
