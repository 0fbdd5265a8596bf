package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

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
}
