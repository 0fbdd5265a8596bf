package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.vision.ImageRotator;

/**
 * Turns an image so that its dominant edges lie along the nearest axis.
 */
public final class ImageAligner {
    private static final double MIN_SKEW = Math.toRadians(2);

    private ImageAligner() {
    }

    /**
     * @param direction receives the turn in whole degrees (as {@link ImageRotator#rotate} takes it), 0 when
     *                  the image was not turned
     * @return the turned image, or the image itself when its skew is under two degrees
     */
    public static ByteBitmap align(ByteBitmap image, int[] direction) {
        // Each gradient is taken at four times its angle, so edges a quarter turn apart (bars and
        // the rows' separators) add up instead of cancelling.
        double c4 = 0, s4 = 0;
        for (int y = 1; y < image.height - 1; y++) {
            for (int x = 1; x < image.width - 1; x++) {
                double gx = pixel(image, x + 1, y) - pixel(image, x - 1, y);
                double gy = pixel(image, x, y + 1) - pixel(image, x, y - 1);
                double c2 = gx * gx - gy * gy;
                double s2 = 2 * gx * gy;
                double r2 = gx * gx + gy * gy;
                if (r2 > 0) {
                    c4 += (c2 * c2 - s2 * s2) / r2;
                    s4 += 2 * c2 * s2 / r2;
                }
            }
        }
        double skew = 0.25 * Math.atan2(s4, c4);
        direction[0] = 0;
        if (Math.abs(skew) < MIN_SKEW || c4 == 0 && s4 == 0) {
            return image;
        }
        direction[0] = (int) Math.round(Math.toDegrees(skew));
        return ImageRotator.rotate(image, direction[0]);
    }

    private static int pixel(ByteBitmap image, int x, int y) {
        return image.data[y * image.width + x] & 0xFF;
    }
}
