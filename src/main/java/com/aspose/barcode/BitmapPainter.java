package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 Bitmap drawing interface.
 */
public interface BitmapPainter {

    /**
     Draw bitmap to canvas.
     @param bitmap  Bitmap to draw.
     @param rect    Coordinate of bitmap.
     @param src     Source area to draw.
     */
    void drawBitmap(Bitmap bitmap, Rect rect, Rect src);
}
