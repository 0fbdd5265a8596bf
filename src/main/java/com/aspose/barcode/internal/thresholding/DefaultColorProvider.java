package com.aspose.barcode.internal.thresholding;

import com.aspose.barcode.internal.decoding2.ScanContext;

/**
 * A pixel is set when its luminance is below the threshold, that is, when it is dark.
 */
public class DefaultColorProvider implements ColorProvider {
    @Override
    public boolean isSet(int x, int y, int threshold, ScanContext context) {
        return (context.getPixel(x, y) & 0xFF) < threshold;
    }
}
