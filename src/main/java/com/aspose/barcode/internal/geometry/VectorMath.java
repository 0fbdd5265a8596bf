package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Geometry;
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

    /**
     * The angle between the directions of a1-a2 and b1-b2 (the segment grouping's "similar
     * angle" test): 0 for the same direction, pi for opposite ones.
     */
    public static double segmentDistance(Point a1, Point a2, Point b1, Point b2) {
        double turn = Math.abs(Math.atan2(a2.getY() - a1.getY(), a2.getX() - a1.getX())
                - Math.atan2(b2.getY() - b1.getY(), b2.getX() - b1.getX()));
        return turn > Math.PI ? 2 * Math.PI - turn : turn;
    }
}
