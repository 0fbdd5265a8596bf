package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Internal class. Drawing surface over a bitmap.
 */
public class BitmapRequest extends CanvasRenderer {
    private final Bitmap bitmap;

    /**
     * @param bitmap   bitmap to draw on
     * @param dpi      horizontal and vertical resolution
     * @param unitType unit type reported by {@link #getUnitType()}
     */
    public BitmapRequest(Bitmap bitmap, FloatPoint dpi, int unitType) {
        super(dpi, unitType);
        this.bitmap = bitmap;
    }

    @Override
    protected Canvas createCanvas() {
        return new Canvas(bitmap);
    }

    @Override
    protected int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public Dimensions getViewport() {
        return new Dimensions(bitmap.getWidth(), bitmap.getHeight());
    }
}
