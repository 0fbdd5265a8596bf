/*
 * Holds four mutable float corner points as public fields, each starting as its own new PointF.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * Four float corners of a quadrilateral.
 */
public class QuadrilateralF {

    public PointF topLeft = new PointF();

    public PointF topRight = new PointF();

    public PointF bottomRight = new PointF();

    public PointF bottomLeft = new PointF();
}
