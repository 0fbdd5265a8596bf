package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.geometry.QuadrilateralF;

/**
 * This class defines four points of a quadrilateral.
 */
public class Quad {

    /**
     * Gets the top left point.
     */
    public PointF topLeft = new PointF();

    /**
     * Gets the top right point.
     */
    public PointF topRight = new PointF();

    /**
     * Gets the bottom right point.
     */
    public PointF bottomRight = new PointF();

    /**
     * Gets the bottom left point.
     */
    public PointF bottomLeft = new PointF();

    public Quad() {

    }

    /**
     * Builds new points from the coordinates, so later changes to the quadrilateral's points do
     * not reach this quad.
     */
    public Quad(QuadrilateralF quad) {
        topLeft = new PointF(quad.topLeft.getX(), quad.topLeft.getY());
        topRight = new PointF(quad.topRight.getX(), quad.topRight.getY());
        bottomRight = new PointF(quad.bottomRight.getX(), quad.bottomRight.getY());
        bottomLeft = new PointF(quad.bottomLeft.getX(), quad.bottomLeft.getY());
    }

    /**
     * Writes into the points made by the field initializers instead of replacing them, so this
     * quad keeps its own point objects.
     */
    public Quad(Quad quad) {
        quad.topLeft.copyTo(topLeft);
        quad.topRight.copyTo(topRight);
        quad.bottomRight.copyTo(bottomRight);
        quad.bottomLeft.copyTo(bottomLeft);
    }

    public Quad(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        topLeft.copyTo(this.topLeft);
        topRight.copyTo(this.topRight);
        bottomRight.copyTo(this.bottomRight);
        bottomLeft.copyTo(this.bottomLeft);
    }

}
