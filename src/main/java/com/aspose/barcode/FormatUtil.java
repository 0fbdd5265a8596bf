package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.NumberFormatter;

class FormatUtil {

    /**
     * Formats the value with NumberFormatter, with no offset or conversion.
     */
    public static String formatDouble(double value) {
        return NumberFormatter.format(value);
    }

    public static String formatInt(int value) {
        return NumberFormatter.format(value);
    }

    /**
     * Unlike formatDouble, this adds 0.5 to the value and converts it before formatting.
     */
    public static String formatFloat(float value) {
        return NumberFormatter.format(com.aspose.barcode.internal.util.TypeUtils.convert(value + 0.5, 14));
    }

}
