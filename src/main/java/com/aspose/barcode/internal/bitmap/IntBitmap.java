package com.aspose.barcode.internal.bitmap;

/**
 * Simple class for int raster data, row by row: the value of (x, y) is at y * width + x.
 */
public class IntBitmap {
    public final int width;
    public final int height;
    public final int[] data;

    public IntBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new int[width * height];
    }

    public int getValue(int x, int y) {
        return data[y * width + x];
    }

    public void setValue(int x, int y, int value) {
        data[y * width + x] = value;
    }
}
