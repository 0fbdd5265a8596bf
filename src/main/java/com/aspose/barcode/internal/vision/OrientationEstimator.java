package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * The orientation of a region from the gradients along its scan lines; see {@link GradientHistogram}.
 */
public class OrientationEstimator extends GradientHistogram {
    private OrientationEstimator() {
    }

    public static PointF resolve(float[] stats) {
        return principalDirection(stats);
    }

    public static double toAngle(PointF direction) {
        return angleOf(direction);
    }
}
