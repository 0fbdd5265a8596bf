/*
 * Rounds the Geometry distance between two float points to the nearest whole pixel, with halves
 * going up.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * Point distances rounded to whole pixels.
 */
public class PointMetrics extends Geometry {
    private PointMetrics() {
    }

    public static int roundedDistance(PointF a, PointF b) {
        return (int) Math.round(distance(a, b));
    }
}
