package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;

/**
 * A bitmap with its horizontal and vertical resolution in dots per inch (96 until set). Setting the
 * resolution also stores the horizontal one as the bitmap's density, the one resolution an Android
 * bitmap keeps, so image writers can read it back.
 */
public class BitmapImage {

    private static final float DEFAULT_RESOLUTION = 96.0f;

    private final Bitmap bitmap;

    private float resolutionX = DEFAULT_RESOLUTION;

    private float resolutionY = DEFAULT_RESOLUTION;

    public BitmapImage(int width, int height) {
        this(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setResolution(float x, float y) {
        resolutionX = x;
        resolutionY = y;
        bitmap.setDensity(Math.round(x));
    }

    public float getX() {
        return resolutionX;
    }

    public float getY() {
        return resolutionY;
    }

    public void setLocation(float x, float y) {
        setResolution(x, y);
    }
}
