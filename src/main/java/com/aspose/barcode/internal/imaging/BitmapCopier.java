package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/**
 * Copies bitmaps, so that the caller may recycle its own afterwards.
 */
public final class BitmapCopier {
    private BitmapCopier() {
    }

    /**
     * @return a mutable copy of the bitmap in its own configuration
     */
    public static Bitmap copy(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
