/*
 * Geometry and edge-following helpers over a thresholded ByteBitmap. The two distance methods
 * measure between points, and isSameColorInBounds tests one pixel against a color behind a bounds
 * guard. The trace methods use that test to walk from a start pixel along one axis for as long as
 * pixels keep the start pixel's color. The ScanContext overloads only take its luminance bitmap
 * and forward to the ByteBitmap forms, and the lineMove form first shifts the start sideways.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;

public class EdgeTracer {
    /**
     * The coordinate differences are squared and summed as ints before the root; for example,
     * (0,0) to (3,4) gives sqrt(25) = 5.
     */
    public static double distance(Point a, Point b) {
        int diffX = b.getX() - a.getX();
        int diffY = b.getY() - a.getY();
        return DecimalMath.sqrt((diffY * diffY) + (diffX * diffX));
    }

    /**
     * This is the same sum as distance but without the root, which makes length comparisons cheap;
     * (0,0) to (3,4) gives 25.
     */
    public static int squaredDistance(Point a, Point b) {
        int diffX = b.getX() - a.getX();
        int diffY = b.getY() - a.getY();
        return (diffY * diffY) + (diffX * diffX);
    }

    public static boolean isSameColorInBounds(Point position, boolean color, ByteBitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int posX = position.getX();
        int posY = position.getY();

        // Any point outside the bitmap counts as a mismatch, and this is what stops the trace
        // loops at the image edge.
        if ((posX < 0) || (posY < 0) || (posX >= width) || (posY >= height)) {
            return false;
        }

        return PixelThreshold.isDarkAtMatrix(position.copy(), bitmap, threshold) ==
                color;
    }

    public static Point traceVertical(Point start, int lineMove, int direction, ScanContext context, int threshold) {
        return EdgeTracer.traceVertical(start, lineMove, direction, context.getLuminance(), threshold);
    }

    public static Point traceVertical(Point start, int lineMove, int direction, ByteBitmap bitmap, int threshold) {
        // This moves the caller's own start point by lineMove along X before tracing, so the
        // caller sees the shifted X afterwards.
        start.setX(start.getX() + lineMove);
        return EdgeTracer.traceVertical(start, direction, bitmap, threshold);
    }

    public static Point traceVertical(Point start, int direction, ScanContext context, int threshold) {
        return EdgeTracer.traceVertical(start, direction, context.getLuminance(), threshold);
    }

    /**
     * Follows pixels of the start color vertically, stepping sideways around gaps, and returns the last matching point.
     */
    public static Point traceVertical(Point start, int direction, ByteBitmap bitmap, int threshold) {
        // The walk runs on a private copy, so the caller's start point is not moved by it.
        Point loc = new Point(start.getX(), start.getY());
        // The color read at the start pixel, at this threshold, is the color the walk follows.
        boolean startColor = PixelThreshold.isDarkAtMatrix(loc.copy(), bitmap, threshold);

        Point dest = new Point(loc.getX(), loc.getY() + direction);
        Point sideway = new Point();

        // Each pass moves one row in direction, trying straight ahead, then diagonally left, then
        // diagonally right, and the loop ends only when none of these fits.
        do {
            dest.setX(loc.getX());
            dest.setY(loc.getY() + direction);

            sideway.setX(loc.getX());
            sideway.setY(loc.getY() + direction);

            // front
            if (EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                loc.setX(dest.getX());
                loc.setY(dest.getY());
                continue;
            }

            // left
            sideway.setX(loc.getX() - 1);
            // A diagonal step also needs the side neighbour in the current row to match, so the
            // path never slips through pixels that touch only at a corner; for example, from
            // (10,5) with direction 1, a mismatching (10,6) but matching (9,6) and (9,5) moves the
            // walk to (9,6).
            if (EdgeTracer.isSameColorInBounds(sideway.copy(), startColor, bitmap, threshold)) {
                dest.setX(loc.getX() - 1);
                dest.setY(loc.getY());
                if (EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                    loc.setX(sideway.getX());
                    loc.setY(sideway.getY());
                    continue;
                }
            }

            // right
            sideway.setX(loc.getX() + 1);
            // If the right diagonal does not match either, the current point is the last one of
            // the color and is returned.
            if (!EdgeTracer.isSameColorInBounds(sideway.copy(), startColor, bitmap, threshold)) {
                return loc;
            }

            dest.setX(loc.getX() + 1);
            dest.setY(loc.getY());
            if (!EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                break;
            }

            loc.setX(sideway.getX());
            loc.setY(sideway.getY());
        } while (true);

        return loc;
    }

    public static Point traceHorizontal(Point start, int direction, ScanContext matrix, int threshold) {
        return EdgeTracer.traceHorizontal(start, direction, matrix.getLuminance(), threshold);
    }

    /**
     * Follows pixels of the start color horizontally, stepping sideways around gaps, and returns the last matching point.
     */
    public static Point traceHorizontal(Point start, int direction, ByteBitmap bitmap, int threshold) {
        // This mirrors traceVertical with the axes swapped: each pass moves one column in
        // direction, and the sideways probes are the rows above and below.
        Point loc = new Point(start.getX(), start.getY());
        boolean startColor = PixelThreshold.isDarkAtMatrix(loc.copy(), bitmap, threshold);
        Point dest = new Point(loc.getX() + direction, loc.getY());
        Point sideway = new Point();

        do {
            dest.setX(loc.getX() + direction);
            dest.setY(loc.getY());

            sideway.setX(loc.getX() + direction);
            sideway.setY(loc.getY());

            // front
            if (EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                loc.setX(dest.getX());
                loc.setY(dest.getY());
                continue;
            }

            // left
            sideway.setY(loc.getY() - 1);
            if (EdgeTracer.isSameColorInBounds(sideway.copy(), startColor, bitmap, threshold)) {
                dest.setX(loc.getX());
                dest.setY(loc.getY() - 1);
                if (EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                    loc.setX(sideway.getX());
                    loc.setY(sideway.getY());
                    continue;
                }
            }

            // right
            sideway.setY(loc.getY() + 1);
            // Neither neighbouring row gives a way forward, so loc is the end of the run.
            if (!EdgeTracer.isSameColorInBounds(sideway.copy(), startColor, bitmap, threshold)) {
                return loc;
            }

            dest.setX(loc.getX());
            dest.setY(loc.getY() + 1);
            if (!EdgeTracer.isSameColorInBounds(dest.copy(), startColor, bitmap, threshold)) {
                break;
            }

            loc.setX(sideway.getX());
            loc.setY(sideway.getY());
        } while (true);

        return loc;
    }
}
