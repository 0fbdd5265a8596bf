package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Classifiers for candidate codes.
 */
interface Classifier extends Descriptor {
    /**
     * The conformity number for the given feature.
     *
     * @param feature The feature to determine conformity against.
     * @return The conformity number.
     */
    int getConformity(Point feature);
}
