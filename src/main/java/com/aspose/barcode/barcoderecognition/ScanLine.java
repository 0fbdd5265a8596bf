/*
 * Traces a connected patch of pixels that share the start pixel's set-or-unset state and fits a
 * straight line through them. trace allocates a per-pixel visited map and a point list, and
 * floodFill grows both recursively over the eight neighbours of each accepted pixel. trace then
 * fits Y = B + A·X by least squares, and when the slope is zero it marks the line vertical or
 * horizontal from the spread of the points. getUniquePoints later filters the stored points
 * through computeX and caches the result.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.DebugLog;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.FlagArray;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.thresholding.ColorProvider;
import com.aspose.barcode.internal.thresholding.DefaultColorProvider;

/// A single line during line finding process.
class ScanLine extends LineEquation
{
    /**
     * The traced pixels in the order floodFill accepted them, with the start pixel first.
     */
    private final GenericList<Point> points;
    /**
     * Filled by the first getUniquePoints call and reused afterwards.
     */
    private GenericList<Point> cachedPoints;

    /**
     * Private, so instances come only from trace.
     */
    private ScanLine(float a, float b, GenericList<Point> points)
    {
        super(a, b);
        this.points = points;
    }

    public GenericList<Point> getPoints()
    {
        return this.points;
    }

    public static ScanLine trace(Point startPoint, int pass, ScanContext context, ColorProvider colorProvider)
    {
        if (colorProvider == null)
        {
            colorProvider = new DefaultColorProvider();
        }

        final int originalValue = pass;
        // One flag per pixel, indexed row-major as width·y + x, and fresh for each trace so
        // separate traces never share marks.
        FlagArray visited = new FlagArray(context.getImageInfo().getWidth() * context.getImageInfo().getHeight(), false);
        GenericList<Point> points = new GenericList<Point>();

        // Are white pixels filled or the black ones
        boolean direction = colorProvider.isSet(startPoint.getX(), startPoint.getY(), originalValue, context);
        // Marking the start pixel before filling keeps floodFill from adding it a second time.
        visited.set(context.getImageInfo().getWidth() * startPoint.getY() + startPoint.getX(), true);
        points.addPoint(startPoint.copy());

        // Start filling the line
        floodFill(startPoint.copy(), points, pass, direction, context, visited, colorProvider);

        // A start pixel with no matching neighbour leaves one point and yields null, since a line
        // needs at least two points.
        if (points.size() > 1)
        {
            // Find line parameter B of equation Y = B + A * X
            float sumXY = 0, sumXX = 0, sumY = 0, sumX = 0;
            float slope = Float.NaN;
            float yIntercept = Float.NaN;


            // Save current line edge points
            Point min_y = points.getPoint(0).copy();
            Point max_y = points.getPoint(0).copy();
            Point min_x = points.getPoint(0).copy();
            Point max_x = points.getPoint(0).copy();

            // One pass collects the extreme points on both axes and the four sums the fit needs.
            for (int i = 0; i < points.size(); i++)
            {
                if (points.getPoint(i).getY() < min_y.getY())
                {
                    points.getPoint(i).copyTo(min_y);
                }
                if (points.getPoint(i).getY() > max_y.getY())
                {
                    points.getPoint(i).copyTo(max_y);
                }
                if (points.getPoint(i).getX() < min_x.getX())
                {
                    points.getPoint(i).copyTo(min_x);
                }
                if (points.getPoint(i).getX() > max_x.getX())
                {
                    points.getPoint(i).copyTo(max_x);
                }

                sumY += points.getPoint(i).getY();
                sumXX += points.getPoint(i).getX() * points.getPoint(i).getX();
                sumX += points.getPoint(i).getX();
                sumXY += points.getPoint(i).getX() * points.getPoint(i).getY();
            }

            // Здесь возможно деление на ноль
            try
            {
                // Least-squares slope over n points; for (0,0), (1,1), (2,2): n = 3, sumX = sumY =
                // 3, sumXX = sumXY = 5, giving (15 − 9) / (15 − 9) = 1.
                slope = (points.size() * sumXY - sumX * sumY) / (points.size() * sumXX - sumX * sumX);
            }
            catch (RuntimeException e)
            {
                DebugLog.writeLine(e.getMessage());
            }
            try
            {
                // Matching intercept; the same three points give (5·3 − 3·5) / 6 = 0.
                yIntercept = (sumXX * sumY - sumX * sumXY) / (points.size() * sumXX - sumX * sumX);
            }
            catch (RuntimeException e)
            {
                DebugLog.writeLine(e.getMessage());
            }

            // Every point has the same X: a zero slope lets the extent check below mark the line vertical.
            if (max_x.getX() == min_x.getX())
            {
                // With equal X the fit's denominator is zero: points (3,1) and (3,2) give 2·18 −
                // 6·6 = 0, so both parameters are reset before use.
                slope = 0f;
                yIntercept = 0f;
            }

            ScanLine scanLine = new ScanLine(slope, yIntercept, points);
            // An exact zero comes from the reset above or from a flat fit; the extents then
            // decide, and equal extents count as horizontal.
            if (slope == 0.0f)
            {
                int xDistance = max_x.getX() - min_x.getX();
                int yDistance = max_y.getY() - min_y.getY();
                if (yDistance > xDistance)
                {
                    scanLine.setVertical(true);
                    // Rounds the midpoint of the X extent half up: X from 4 to 7 gives (11 / 2) +
                    // 0.5 = 6.
                    scanLine.setVerticalX((int) ((max_x.getX() + min_x.getX()) / 2f + 0.5f));
                }
                else
                {
                    scanLine.setHorizontal(true);
                    // Same rounding for the midpoint of the Y extent.
                    scanLine.setHorizontalY((int) ((max_y.getY() + min_y.getY()) / 2f + 0.5f));
                }

            }
            return scanLine;
        }

        return null;
    }

    /**
     * Recursive 8-neighbour fill from point: each in-bounds, unvisited neighbour is marked
     * visited, and if its state equals direction it is appended to points and filled from in turn.
     */
    public static void floodFill(
            Point point,
            GenericList<Point> points,
            int pass, boolean direction,
            ScanContext context, FlagArray visited,
            ColorProvider colorProvider)
    {
        // Past 300 points the list is emptied and this call stops; callers still go on with their
        // remaining neighbours, adding to the emptied list.
        if (points.size() > 300)
        {
            points.clear();
            return;
        }

        // A point outside the image contributes no neighbours.
        if (!isInBounds(point.copy(), context.getImageInfo().getBounds()))
        {
            return;
        }

        Point point_b;
        int val;


        // left top
        point_b = new Point(point.getX() - 1, point.getY() - 1);
        // Neighbours are visited row by row, top-left to bottom-right, and the same
        // check-mark-test-recurse block repeats for each.
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            // Row-major index into visited, matching the layout built in trace.
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                // Marking before the colour test means a pixel of the other state is also tested
                // at most once per trace.
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // top
        point_b = new Point(point.getX(), point.getY() - 1);
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // right top
        point_b = new Point(point.getX() + 1, point.getY() - 1);
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // left
        point_b = new Point(point.getX() - 1, point.getY());
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // right
        point_b = new Point(point.getX() + 1, point.getY());
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // left bottom
        point_b = new Point(point.getX() - 1, point.getY() + 1);
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // bottom
        point_b = new Point(point.getX(), point.getY() + 1);
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }

        // right bottom
        point_b = new Point(point.getX() + 1, point.getY() + 1);
        if (isInBounds(point_b.copy(), context.getImageInfo().getBounds()))
        {
            val = context.getImageInfo().getWidth() * point_b.getY() + point_b.getX();
            if (!visited.get(val))
            {
                visited.set(val, true);

                if (colorProvider.isSet(point_b.getX(), point_b.getY(), pass, context) == direction)
                {
                    points.addPoint(point_b.copy());
                    floodFill(point_b.copy(), points, pass, direction, context, visited, colorProvider);
                }
            }
        }
    }

    /**
     * Only checks 0 ≤ x < width and 0 ≤ y < height; the bounds' own location is not used.
     */
    private static boolean isInBounds(Point point, BoundsInt imageSize)
    {
        return point.getX() >= 0 && point.getY() >= 0 && point.getX() < imageSize.getWidth() && point.getY() < imageSize.getHeight();
    }

    // get all line equatino points where X is unique
    public GenericList<Point> getUniquePoints()
    {
        // Built once, so later calls return the same list even if points has changed since.
        if (this.cachedPoints == null)
        {
            this.cachedPoints = new GenericList<Point>();
            for (int i = 0; i < this.getPoints().size(); i++)
            {
                // computeX comes from LineEquation; a point is kept only when its result has the
                // same X as the stored point, and a copy of the result is what gets stored.
                Point point = this.computeX(this.getPoints().getPoint(i));
                if (point.getX() == this.getPoints().getPoint(i).getX())
                {
                    this.cachedPoints.addPoint(point.copy());
                }
            }

            // Sorted in place before caching, so every caller sees the sorted order.
            this.cachedPoints.sort();
        }

        return this.cachedPoints;
    }
}
