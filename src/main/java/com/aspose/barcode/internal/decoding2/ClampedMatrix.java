package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Clamped sampling helpers for byte bitmaps.
 */
public class ClampedMatrix extends DisposableStage {

    /**
     * Samples a pixel in array using a clamping strategy.
     *
     * @param x    The x coordinate of the pixel.
     * @param y    The y coordinate of the pixel.
     * @param bmxp The bitmap data to read from.
     * @return The sampled value.
     */
    public static byte sampleClamped(int x, int y, ByteBitmap bmxp) {
        // Coordinates outside the bitmap snap to the nearest edge. x = -3 reads column 0, and x =
        // width + 5 reads column width - 1. A bitmap of zero width or height still yields an
        // invalid index.
        if (x < 0) x = 0;
        else if (x >= bmxp.getWidth()) x = bmxp.getWidth() - 1;
        if (y < 0) y = 0;
        else if (y >= bmxp.getHeight()) y = bmxp.getHeight() - 1;

        return bmxp.getData()[y * bmxp.getWidth() + x];
    }

    /**
     * Stores a pixel in array using a clamping strategy.
     *
     * @param clr  The value of the pixel.
     * @param x    The x coordinate of the pixel.
     * @param y    The y coordinate of the pixel.
     * @param bmxp The bitmap data to write the pixel into.
     */
    public static void storeClamped(byte clr, int x, int y, ByteBitmap bmxp) {
        // Out-of-range writes also clamp. They overwrite an edge pixel instead of failing.
        if (x < 0) x = 0;
        else if (x >= bmxp.getWidth()) x = bmxp.getWidth() - 1;
        if (y < 0) y = 0;
        else if (y >= bmxp.getHeight()) y = bmxp.getHeight() - 1;

        bmxp.getData()[y * bmxp.getWidth() + x] = clr;
    }

    @Override
    public Stage newInstance() {
        return new ClampedMatrix();
    }
}
