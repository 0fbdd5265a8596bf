package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * Line helpers under the names the line finder calls; see {@link Geometry}.
 */
public class GeometryUtils extends Geometry {
    private GeometryUtils() {
    }

    public static GenericList<Double> distancesToLine(GenericList<Point> points, LineVector line) {
        return distances(points, line);
    }

    public static LineVector perpendicularThrough(double angle, Point p) {
        return offsetLine(angle, p);
    }

    public static LineVector lineThroughPoint(double angle, Point p) {
        return lineFromAngle(angle, p);
    }

    public static double angleBetween(PointF origin, PointF a, PointF b) {
        return angle(origin, a, b);
    }

    /**
     * The segment from the projection of the first to that of the last point onto the line
     * through start and end.
     */
    public static LineSegment projectOntoLine(PointF start, PointF end, PointF[] points) {
        LineVector line = new LineVector(start, end);
        PointF first = project(points[0], line);
        PointF last = project(points[points.length - 1], line);
        return new LineSegment(new Point(first.getX(), first.getY()), new Point(last.getX(), last.getY()));
    }
}
