package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * The image-to-image steps of the transform package; each returns a new bitmap and leaves its
 * input as it was.
 */
public final class VisionTransforms {
    private VisionTransforms() {
    }

    /**
     * Binarized at the image's own histogram threshold: pixels at or below it become 0, the rest
     * 255.
     */
    public static ByteBitmap primary(ByteBitmap image) {
        return new ByteBitmap(image.width, image.height, Binarizer.binarize(image.data));
    }

    /**
     * Inverted: each value becomes 255 minus itself, so dark and light swap.
     */
    public static ByteBitmap secondary(ByteBitmap image) {
        ByteBitmap inverted = new ByteBitmap(image);
        for (int i = 0; i < inverted.data.length; i++) {
            inverted.data[i] = (byte) (255 - (inverted.data[i] & 0xFF));
        }
        return inverted;
    }

    /**
     * Binarized at the given threshold: pixels at or below it become 0, the rest 255.
     */
    public static ByteBitmap seeded(ByteBitmap image, byte seed) {
        return new ByteBitmap(image.width, image.height, Binarizer.applyThreshold(image.data, seed));
    }
}
