package com.aspose.barcode.internal.vision;

import java.util.Arrays;

/**
 * Orders byte arrays by their unsigned bytes, then by length; 0 for equal contents.
 */
public final class ByteArrayComparer {
    private ByteArrayComparer() {
    }

    public static int compare(byte[] first, byte[] second) {
        return Arrays.compareUnsigned(first, second);
    }
}
