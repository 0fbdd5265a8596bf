/*
 * Flattens a string to chars in the range 0 to 255, passing such chars through and splitting any
 * wider char into high and low bytes; one shared instance is created on first request.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class StringEncoder {
    private static StringEncoder instance;
    public static StringEncoder getInstance() {
        StringEncoder inst = instance;
        if (inst == null) {
            inst = instance = new StringEncoder();
        }
        return inst;
    }

    public String encode(String text) {
        if (text == null)
            return null;
        TextBuilder sb = new TextBuilder(100);
        // characters above 0xFF are split into their high and low bytes
        for (char c : StringHelper.toCharArray(text)) {
            if (c >= 0 && c <= 255)
                sb.appendChar(c);
            else {
                // For U+4E2D this appends 0x4E then 0x2D, so the output grows by one char for each
                // char above 0xFF.
                sb.appendChar((char) ((c & 65280) >> 8));
                sb.appendChar((char) (c & 255));
            }
        }
        return sb.toString();
    }
}
