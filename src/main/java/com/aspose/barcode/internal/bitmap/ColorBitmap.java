package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.PixelColor;
import com.aspose.barcode.internal.numeric.ArgumentException;

/**
 * Simple class for color raster data.
 * IMPORTANT: The coordinate x goes to the right and coordinate y goes to the bottom which is classical image orientation, and it differs from classical math orientation. <br/ >
 * So in terms of matrix mathematics: the x-coordinate is the second matrix index, the y-coordinate is the first matrix index.
 */
public class ColorBitmap {

    /**
     * Returns the stored instance, not a copy. Pixel (i, j) is at j * width + i.
     */
    public PixelColor getPixel(int i, int j) {
        return pixels[j * width + i];
    }

    public void setPixel(int i, int j, PixelColor color) {
        // The stored pixel is the target of copyTo, so color itself is not kept in the array.
        color.copyTo(pixels[j * width + i]);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PixelColor[] getPixels() {
        return pixels;
    }

    public ColorBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new PixelColor[this.width * this.height];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = new PixelColor();
    }

    public ColorBitmap(int width, int height, PixelColor fill) {
        this.width = width;
        this.height = height;
        pixels = new PixelColor[this.width * this.height];
        // Every cell holds its own copy of fill.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = fill.copy();
    }

    public ColorBitmap(int width, int height, PixelColor[] aData) {
        if (aData.length != width * height)
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        this.width = width;
        this.height = height;
        pixels = new PixelColor[aData.length];
        // Each element is copied, so the bitmap shares no PixelColor with aData.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = aData[i].copy();
    }

    public ColorBitmap(int width, int height, PixelColor[][] aData) {
        // aData is indexed as aData[x][y]
        if (height > 0 && (aData.length != width || (width > 0 && aData[0].length < height)))
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        this.width = width;
        this.height = height;
        pixels = new PixelColor[this.width * this.height];
        for (int i = 0; i < height; i++)
            for (int j = 0; j < width; j++)
                pixels[i * width + j] = aData[j][i];
    }

    public ColorBitmap(ColorBitmap bm) {
        this.width = bm.width;
        this.height = bm.height;
        pixels = new PixelColor[bm.pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Deep copy: each pixel is copied, so the two bitmaps share no PixelColor.
            pixels[i] = bm.pixels[i].copy();
        }
    }

    protected PixelColor[] pixels;
    protected int width;
    protected int height;
}
