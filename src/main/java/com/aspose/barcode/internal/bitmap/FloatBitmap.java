package com.aspose.barcode.internal.bitmap;

import java.util.Arrays;

/**
 * Simple class for float raster data, row by row: the value of (x, y) is at y * width + x.
 * The binarizer reads the values as _f, the summed-area table as data: both name one array.
 */
public class FloatBitmap {
    public final int width;
    public final int height;
    public final float[] data;
    public final float[] _f;

    public FloatBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new float[width * height];
        this._f = this.data;
    }

    public FloatBitmap(int width, int height, float fill) {
        this(width, height);
        Arrays.fill(data, fill);
    }

    public FloatBitmap(FloatBitmap bm) {
        this.width = bm.width;
        this.height = bm.height;
        this.data = Arrays.copyOf(bm.data, bm.data.length);
        this._f = this.data;
    }

    public float getValue(int x, int y) {
        return data[y * width + x];
    }

    public void setValue(int x, int y, float value) {
        data[y * width + x] = value;
    }

    public void setValue(int x, int y, int value) {
        data[y * width + x] = value;
    }
}
