/*
 * Exposes column x of a ByteBitmap as a ByteSampler, walked top to bottom.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * The samples of one image column, indexed by y.
 */
class ColumnSampler implements ByteSampler {
    private final ByteBitmap image;
    private final int x;
    private final int height;

    ColumnSampler(ByteBitmap image, int x, int height) {
        this.image = image;
        this.x = x;
        this.height = height;
    }

    /**
     * The length is the given height, not read from the image.
     */
    @Override
    public int getLength() {
        return height;
    }

    @Override
    public byte getByte(int index) {
        return image.getPixel(x, index);
    }
}
