package com.aspose.barcode.internal.vision;

/**
 * Point distances; see {@link Geometry}.
 */
public class PointMath extends Geometry {
    private PointMath() {
    }
}
