package com.aspose.barcode;

import android.graphics.Bitmap;

/**
 * Internal class. Creates the bitmaps that barcodes are drawn on.
 */
public final class BitmapFactory2 {
    private BitmapFactory2() {
    }

    /**
     * @return a new ARGB_8888 bitmap of the given size in pixels.
     */
    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
