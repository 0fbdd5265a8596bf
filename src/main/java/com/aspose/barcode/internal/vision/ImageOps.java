package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.BoundsInt;

/**
 * Cropping and binarizing of whole grayscale images.
 */
public final class ImageOps {
    private ImageOps() {
    }

    /**
     * The part of the image inside the bounds; pixels of the bounds outside the image read white.
     */
    public static ByteBitmap crop(ByteBitmap image, BoundsInt bounds) {
        ByteBitmap result = new ByteBitmap(Math.max(0, bounds.getWidth()), Math.max(0, bounds.getHeight()), ByteBitmap.WHITE);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                int sx = bounds.getX() + x;
                int sy = bounds.getY() + y;
                if (image.isInside(sx, sy)) {
                    result.setPixel(x, y, image.getPixel(sx, sy));
                }
            }
        }
        return result;
    }

    /**
     * Binarizes by one global (Otsu) threshold.
     */
    public static ByteBitmap binarize(ByteBitmap image) {
        return Binarizer.binarize(image);
    }

    /**
     * Binarizes by local thresholds over a window reaching the given number of rows before and
     * after each pixel.
     */
    public static ByteBitmap binarizeAdaptive(ByteBitmap image, int rows) {
        return new ByteBitmap(image.width, image.height, Binarizer.adaptiveThreshold(image.data, rows * image.width, 0.2f));
    }
}
