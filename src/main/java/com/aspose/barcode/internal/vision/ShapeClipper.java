/*
 * Clips a segment to the box from (xmin, ymin) to (xmin + width - 1, ymin + height - 1) inclusive;
 * the segment is a LineSegment or the first two points of a ClipQuad. When both ends lie inside,
 * the argument object itself is returned. Otherwise a copy is returned in which each outside end
 * has moved to the nearest point, inside the box, where the line meets a box edge. If there is no
 * such point, null is returned. collectEdgeIntersections finds those points, and nearestPoint or
 * snapToNearest picks one.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;

public class ShapeClipper
{
    public static LineSegment clipShape(LineSegment shape, int xmin, int ymin, int width, int height)
    {
        int xmax = xmin + width - 1;
        int ymax = ymin + height - 1;

        Point pt = shape.start.copy();
        boolean isAVisible = (xmin <= pt.getX())
                & (ymin <= pt.getY())
                & (pt.getX() <= xmax)
                & (pt.getY() <= ymax);
        shape.end.copyTo(pt);
        boolean isBVisible = (xmin <= pt.getX())
                & (ymin <= pt.getY())
                & (pt.getX() <= xmax)
                & (pt.getY() <= ymax);

        if (isAVisible && isBVisible)
        {
            return shape;
        }

        LineSegment result = new LineSegment(shape);
        LineVector line = new LineVector(shape.start.copy(), shape.end.copy());
        GenericList<Point> pins = collectEdgeIntersections(line, xmin, ymin, width, height);

        // This returns null even when one end was inside the box.
        if (pins.size() <= 0)
        {
            return null;
        }

        if (!isAVisible)
            nearestPoint(result.start.copy(), pins).copyTo(result.start);
        if (!isBVisible)
            nearestPoint(result.end.copy(), pins).copyTo(result.end);

        return result;
    }

    protected static GenericList<Point> collectEdgeIntersections(LineVector line, int xmin, int ymin, int width, int height)
    {
        int xmax = xmin + width - 1;
        int ymax = ymin + height - 1;

        // Each edge is a vector starting at a box corner and reaching at least 1000 pixels along
        // that edge. Hits outside the box are dropped below, so only points within the box are
        // kept.
        GenericList<LineVector> boxBounds = new GenericList<LineVector>();
        boxBounds.addItem(new LineVector(
                new Point(xmin, ymin), new Point(xmin, ymin + DecimalMath.max(height, 1000))));
        boxBounds.addItem(new LineVector(
                new Point(xmin, ymin), new Point(xmin + DecimalMath.max(width, 1000), ymin)));
        boxBounds.addItem(new LineVector(
                new Point(xmax, ymin), new Point(xmax, ymin + DecimalMath.max(height, 1000))));
        boxBounds.addItem(new LineVector(
                new Point(xmin, ymax), new Point(xmin + DecimalMath.max(width, 1000), ymax)));

        GenericList<Point> pins = new GenericList<Point>();
        for (int i = 0; i < boxBounds.size(); ++i)
        {
            Intersection pin = LineIntersector.intersect(line, boxBounds.getItem(i));
            if (null != pin)
            {
                Point pnt = pin.getPoint().copy();
                boolean isVisible = (xmin <= pnt.getX())
                        & (ymin <= pnt.getY())
                        & (pnt.getX() <= xmax)
                        & (pnt.getY() <= ymax);
                if (isVisible)
                {
                    pins.addItem(pnt.copy());
                }
            }
        }
        return pins;
    }

    /**
     * Returns the pin closest to pntA. Only a strictly smaller distance replaces the current pick,
     * so ties keep the earlier pin, and pins must not be empty. Example: pntA (0, 0) with pins (3,
     * 4) and (6, 8) gives (3, 4).
     */
    protected static Point nearestPoint(Point pntA, GenericList<Point> pins)
    {
        Point polar = pins.getItem(0).copy();
        double distance = LineIntersector.distance(pntA.copy(), polar.copy());

        for (int i = 0; i < pins.size(); ++i)
        {
            double newDistance = LineIntersector.distance(pntA.copy(), pins.getItem(i).copy());
            if (!(distance <= newDistance))
            {
                pins.getItem(i).copyTo(polar);
                distance = newDistance;
            }
        }
        return polar;
    }

    protected static PointF snapToNearest(PointF pntA, GenericList<Point> pins)
    {
        // Float coordinates are converted to int with TypeUtils before the search, so the result
        // always sits on a whole-pixel pin.
        Point pntB = nearestPoint(new Point(
                        TypeUtils.toInt(pntA.getX(), 13),
                        TypeUtils.toInt(pntA.getY(), 13)),
                pins).copy();
        return new PointF(pntB.getX(), pntB.getY());
    }

    public static ClipQuad clipQuad(ClipQuad quad, int xmin, int ymin, int width, int height)
    {
        int xmax = xmin + width - 1;
        int ymax = ymin + height - 1;

        PointF pt = quad.first.copy();
        boolean isAVisible = (xmin <= pt.getX())
                & (ymin <= pt.getY())
                & (pt.getX() <= xmax)
                & (pt.getY() <= ymax);
        quad.second.copyTo(pt);
        boolean isBVisible = (xmin <= pt.getX())
                & (ymin <= pt.getY())
                & (pt.getX() <= xmax)
                & (pt.getY() <= ymax);

        if (isAVisible && isBVisible)
        {
            return quad;
        }

        ClipQuad result = new ClipQuad(quad);
        LineVector line = new LineVector(quad.first.copy(), quad.second.copy());
        GenericList<Point> pins = collectEdgeIntersections(line, xmin, ymin, width, height);

        if (pins.size() <= 0)
        {
            return null;
        }

        // If both ends are outside and only one pin exists, both ends move to that pin.
        if (!isAVisible) snapToNearest(result.first.copy(), pins).copyTo(result.first);
        if (!isBVisible) snapToNearest(result.second.copy(), pins).copyTo(result.second);

        return result;
    }
}
