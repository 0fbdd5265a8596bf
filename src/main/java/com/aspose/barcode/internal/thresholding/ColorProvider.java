package com.aspose.barcode.internal.thresholding;

import com.aspose.barcode.internal.decoding2.ScanContext;

/**
 * Tells which side of a threshold the pixel at a position of the context's image lies on.
 */
public interface ColorProvider {
    boolean isSet(int x, int y, int threshold, ScanContext context);
}
