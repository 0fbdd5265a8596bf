package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.BoundsInt;

/**
 * Rectangles clipped to an image.
 */
public final class BoundsClipper {
    private BoundsClipper() {
    }

    /**
     * The part of bounds inside the image; empty (zero size) when they do not meet.
     */
    public static BoundsInt clip(ByteBitmap image, BoundsInt bounds) {
        int left = Math.max(bounds.getLeft(), 0);
        int top = Math.max(bounds.getTop(), 0);
        int right = Math.min(bounds.getRight(), image.width);
        int bottom = Math.min(bounds.getBottom(), image.height);
        return new BoundsInt(left, top, Math.max(right - left, 0), Math.max(bottom - top, 0));
    }
}
