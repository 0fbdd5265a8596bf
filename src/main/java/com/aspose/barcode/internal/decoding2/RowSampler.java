/*
 * Presents row y of an image as a ByteSampler, where index i gives the pixel at (i, y).
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * The samples of one image row, indexed by x.
 */
class RowSampler implements ByteSampler {
    private final ByteBitmap image;
    private final int y;
    private final int width;

    /**
     * The length comes from the width given here, not from the image itself.
     */
    RowSampler(ByteBitmap image, int y, int width) {
        this.image = image;
        this.y = y;
        this.width = width;
    }

    @Override
    public int getLength() {
        return width;
    }

    @Override
    public byte getByte(int index) {
        return image.getPixel(index, y);
    }
}
