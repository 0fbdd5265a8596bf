package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * The edge points of a region; see {@link Matrix2D}.
 */
public class PointCloud extends Matrix2D {
    public PointCloud(GenericList<Point> points) {
        super(points);
    }
}
