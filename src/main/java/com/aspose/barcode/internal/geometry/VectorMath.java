package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.GeometryMath;
import com.aspose.barcode.internal.vision.LineVector;

/**
 * Point-to-line helpers under the names the segment grouping calls; see {@link Geometry}.
 */
public class VectorMath extends Geometry {
    private VectorMath() {
    }

    /**
     * The side of the line p lies on, as a signed distance.
     */
    public static double cross(Point p, LineVector line) {
        return signedDistance(p, line);
    }

    public static LineVector perpendicular(double angle, Point p) {
        return offsetLine(angle, p);
    }

    public static GenericList<Double> projectAll(GenericList<Point> points, LineVector line) {
        return signedDistances(points, line);
    }

    public static GenericList<Double> projectAllOnto(GenericList<Point> points, LineVector line) {
        return distances(points, line);
    }

    public static double segmentDistance(Point a1, Point a2, Point b1, Point b2) {
        return GeometryMath.segmentDistance(a1, a2, b1, b2);
    }
}
