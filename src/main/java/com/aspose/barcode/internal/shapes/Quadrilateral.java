package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Four corner points; the first two lie on the edge the angle is measured along.
 */
public class Quadrilateral {
    public final Point point1;
    public final Point point2;
    public final Point point3;
    public final Point point4;
    private final float angle;

    public Quadrilateral(Point point1, Point point2, Point point3, Point point4) {
        this(point1, point2, point3, point4, (float) Math.toDegrees(Math.atan2(point2.y - point1.y, point2.x - point1.x)));
    }

    /**
     * @param angle the angle of the first edge, where it is known more exactly than the corners,
     *              cut to whole pixels, give it
     */
    public Quadrilateral(Point point1, Point point2, Point point3, Point point4, float angle) {
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.angle = angle;
    }

    /**
     * The angle of the edge from the first point to the second, in degrees, clockwise in image
     * coordinates.
     */
    public float getAngle() {
        return angle;
    }
}
