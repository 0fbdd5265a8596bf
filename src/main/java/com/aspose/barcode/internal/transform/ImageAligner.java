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
        double sxx = 0, syy = 0, sxy = 0;
        for (int y = 1; y < image.height - 1; y++) {
            for (int x = 1; x < image.width - 1; x++) {
                int gx = pixel(image, x + 1, y) - pixel(image, x - 1, y);
                int gy = pixel(image, x, y + 1) - pixel(image, x, y - 1);
                sxx += gx * gx;
                syy += gy * gy;
                sxy += gx * gy;
            }
        }
        double orientation = 0.5 * Math.atan2(2 * sxy, sxx - syy);
        double skew = Math.IEEEremainder(orientation, Math.PI / 2);
        direction[0] = 0;
        if (Math.abs(skew) < MIN_SKEW || sxx + syy == 0) {
            return image;
        }
        direction[0] = (int) Math.round(Math.toDegrees(skew));
        return ImageRotator.rotate(image, direction[0]);
    }

    private static int pixel(ByteBitmap image, int x, int y) {
        return image.data[y * image.width + x] & 0xFF;
    }
}
