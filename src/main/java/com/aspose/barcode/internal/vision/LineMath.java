/*
 * Thin aliases over Geometry under other names. One gives a unit direction through one-element out
 * arrays, one copies a point, and the rest build lines from an angle and a point. Callers must
 * pass dx and dy arrays of length at least one.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * Line helpers under the names the line code calls; see {@link Geometry}.
 */
public class LineMath extends Geometry {
    private LineMath() {
    }

    /**
     * The unit direction from start to end; (1, 0) when they coincide.
     */
    public static void lineCoefficients(double x1, double y1, double x2, double y2, double[] dx, double[] dy) {
        // If the two points coincide, dividing by a zero length would fail, so the direction falls
        // back to (1,0). For example, (0,0) to (3,4) gives length 5, dx 0.6 and dy 0.8.
        double length = distance(x1, y1, x2, y2);
        dx[0] = length == 0 ? 1 : (x2 - x1) / length;
        dy[0] = length == 0 ? 0 : (y2 - y1) / length;
    }

    public static void lineCoefficients(Point start, Point end, double[] dx, double[] dy) {
        lineCoefficients(start.getX(), start.getY(), end.getX(), end.getY(), dx, dy);
    }

    public static void lineCoefficients(PointD start, PointD end, double[] dx, double[] dy) {
        lineCoefficients(start.getX(), start.getY(), end.getX(), end.getY(), dx, dy);
    }

    public static PointF toVector(PointF p) {
        return p.copy();
    }

    /**
     * All three names route to lineFromAngle, so the line's direction is (cos angle, sin angle).
     */
    public static LineVector lineThrough(double angle, PointF p) {
        return lineFromAngle(angle, p);
    }

    public static LineVector fromAngle(double angle, Point p) {
        return lineFromAngle(angle, p);
    }

    public static LineVector fromAngle(double angle, PointF p) {
        return lineFromAngle(angle, p);
    }
}
