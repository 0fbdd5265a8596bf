package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.numeric.ArgumentException;

import java.util.Arrays;

/**
 * Simple class for double raster data
 * IMPORTANT: The coordinate x goes to the right and coordinate y goes to the bottom which is classical image orientation, and it differs from classical math orientation. <br/ >
 * So in terms of matrix mathematics: the x-coordinate is the second matrix index, the y-coordinate is the first matrix index.
 */
public class DoubleBitmap {
    public DoubleBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        values = new double[this.width * height];
    }

    public DoubleBitmap(int width, int height, double fill) {
        this.width = width;
        this.height = height;
        values = new double[this.width * height];
        for (int i = 0; i < values.length; i++)
            values[i] = fill;
    }

    public DoubleBitmap(int width, int height, double[] aData) {
        if (aData.length != width * height)
            throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        this.width = width;
        this.height = height;
        // The array is copied, so later changes to aData do not reach the bitmap.
        values = Arrays.copyOf(aData, aData.length);
    }

    public DoubleBitmap(int width, int height, double[][] aData) {
        // swap x and y
        if (height > 0 && (aData.length != width || (width > 0 && aData[0].length < height)))
            throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        this.width = width;
        this.height = height;
        values = new double[this.width * height];

        for (int i = 0; i < height; i++)
            for (int j = 0; j < width; j++)
                values[i * width + j] = aData[j][i];
    }

    public DoubleBitmap(DoubleBitmap bm) {
        this.width = bm.width;
        this.height = bm.height;
        values = Arrays.copyOf(bm.values, bm.values.length);
    }

    public double getValue(int i, int j) {
        // Row-major lookup with no column check: (width, 0) reads (0, 1).
        return values[j * width + i];
    }

    public void setValue(int i, int j, double value) {
        values[j * width + i] = value;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double[] getValues() {
        // Returns the live array, not a copy.
        return values;
    }

    protected int width;
    protected int height;
    protected double[] values;
}
