package com.aspose.barcode.common.helpers;

import android.graphics.Color;

/**
 * Names of colours: the name of a named colour, else the eight hexadecimal digits of its ARGB
 * value ("ff123456").
 */
public final class ColorNames {
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY,
            Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.TRANSPARENT};
    private static final String[] NAMES = {"Black", "DarkGray", "Gray", "LightGray", "White",
            "Red", "Green", "Blue", "Yellow", "Cyan", "Magenta", "Transparent"};

    private ColorNames() {
    }

    public static String getColorName(int argb) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == argb) {
                return NAMES[i];
            }
        }
        return String.format("%08x", argb);
    }
}
