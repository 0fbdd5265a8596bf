package com.aspose.barcode.internal.vision;

/**
 * Extents of image features; see {@link Geometry}.
 */
public class VisionMetrics extends Geometry {
    private VisionMetrics() {
    }

    /**
     * The length of the segment from a to b, rounded to whole pixels.
     */
    public static int extent(com.aspose.barcode.internal.drawing.Point a, com.aspose.barcode.internal.drawing.Point b) {
        return (int) Math.round(distance(a, b));
    }
}
