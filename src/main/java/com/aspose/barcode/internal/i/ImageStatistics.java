package com.aspose.barcode.internal.i;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Simple statistics of a grayscale image.
 */
public final class ImageStatistics {
    private ImageStatistics() {
    }

    /**
     * The share of pixels at or above the image's Otsu threshold; 0 for an empty image.
     */
    public static float lightRatio(ByteBitmap image) {
        if (image.data.length == 0) {
            return 0;
        }
        int threshold = image.getThreshold() & 0xFF;
        int light = 0;
        for (byte value : image.data) {
            if ((value & 0xFF) >= threshold) {
                light++;
            }
        }
        return light / (float) image.data.length;
    }
}
