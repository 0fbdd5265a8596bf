package com.aspose.barcode.internal.thresholding;

import com.aspose.barcode.internal.decoding2.ScanContext;

/**
 * Tells whether the pixel at a position of the context's image is dark.
 */
public interface PixelClassifier {
    boolean isBlack(int x, int y, int threshold, ScanContext image);
}
