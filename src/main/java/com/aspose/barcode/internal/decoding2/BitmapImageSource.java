package com.aspose.barcode.internal.decoding2;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.FloatPoint;

/**
 * The pixel source over an Android bitmap. With an area, the source holds only that part of the
 * bitmap, and the area's origin is its region bounds.
 */
public class BitmapImageSource implements PixelSource {
    private Bitmap bitmap;
    private final int left;
    private final int top;
    private int depth;

    public BitmapImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.left = 0;
        this.top = 0;
    }

    public BitmapImageSource(Bitmap bitmap, Rect area) {
        this.bitmap = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        this.left = area.left;
        this.top = area.top;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getStride() {
        return bitmap.getRowBytes();
    }

    @Override
    public void setDepth(int value) {
        depth = value;
    }

    /**
     * The bitmap is used at its own size.
     */
    @Override
    public FloatPoint getScale() {
        return new FloatPoint(1, 1);
    }

    @Override
    public Object getSource() {
        return bitmap;
    }

    @Override
    public FloatPoint getRegionBounds() {
        return new FloatPoint(left, top);
    }

    /**
     * Releases the reference only: the bitmap may be the caller's own.
     */
    @Override
    public void dispose() {
        bitmap = null;
    }
}
