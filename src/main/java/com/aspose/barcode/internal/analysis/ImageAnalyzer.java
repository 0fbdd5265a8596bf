package com.aspose.barcode.internal.analysis;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Global measures of a luminance image.
 */
public final class ImageAnalyzer {
    private ImageAnalyzer() {
    }

    /**
     * The spread between the darkest and the lightest 5% of the pixels, from 0 (flat) to 1 (black
     * and white).
     */
    public static float measureContrast(ByteBitmap image) {
        int[] histogram = new int[256];
        for (byte value : image.data) {
            histogram[value & 0xFF]++;
        }
        int tail = image.data.length / 20;
        int dark = 0;
        for (int seen = 0; dark < 255 && seen + histogram[dark] <= tail; dark++) {
            seen += histogram[dark];
        }
        int light = 255;
        for (int seen = 0; light > 0 && seen + histogram[light] <= tail; light--) {
            seen += histogram[light];
        }
        return Math.max(light - dark, 0) / 255f;
    }
}
