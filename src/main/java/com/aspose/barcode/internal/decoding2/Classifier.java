package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Classifiers for candidate codes.
 */
interface Classifier extends Descriptor {
    /**
     * The value of the given feature.
     *
     * @param feature The feature to read.
     * @return The value, 0..255.
     */
    int getPixel(Point feature);
}
