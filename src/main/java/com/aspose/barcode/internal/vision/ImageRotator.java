package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Turns a luminance image about its centre.
 */
public final class ImageRotator {
    private ImageRotator() {
    }

    /**
     * The image turned so that a line at the given angle (degrees, clockwise in image coordinates)
     * becomes level; same size, nearest pixel, white where nothing maps.
     */
    public static ByteBitmap rotate(ByteBitmap image, float angle) {
        ByteBitmap rotated = new ByteBitmap(image.width, image.height, ByteBitmap.WHITE);
        double cos = Math.cos(Math.toRadians(angle));
        double sin = Math.sin(Math.toRadians(angle));
        double cx = (image.width - 1) / 2.0;
        double cy = (image.height - 1) / 2.0;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                // the source pixel: the target turned back by the angle
                int sx = (int) Math.round(cx + (x - cx) * cos - (y - cy) * sin);
                int sy = (int) Math.round(cy + (x - cx) * sin + (y - cy) * cos);
                if (sx >= 0 && sx < image.width && sy >= 0 && sy < image.height) {
                    rotated.data[y * image.width + x] = image.data[sy * image.width + sx];
                }
            }
        }
        return rotated;
    }
}
