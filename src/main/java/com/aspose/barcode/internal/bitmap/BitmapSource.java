package com.aspose.barcode.internal.bitmap;

/**
 * A binary image as the line detector reads it: a pixel is set where it is dark.
 */
public class BitmapSource {
    private final ByteBitmap bitmap;

    public BitmapSource(ByteBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.width;
    }

    public int getHeight() {
        return bitmap.height;
    }

    public boolean isSet(int x, int y) {
        return (bitmap.getPixel(x, y) & 0xFF) < 128;
    }
}
