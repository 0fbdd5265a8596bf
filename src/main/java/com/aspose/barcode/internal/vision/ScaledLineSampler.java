/*
 * Samples an image along a segment at evenly spaced positions that are rounded to pixels, rather
 * than one per Bresenham pixel, so the number of samples follows the length times scale. sample
 * and pointsAt both build their positions with samplePoints, and LineSampler.sampleAt fills the
 * row, where points outside the image keep the empty value.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Reads the pixels under a straight line at scale samples per pixel of its length.
 */
public class ScaledLineSampler extends LineSampler {
    private ScaledLineSampler() {
    }

    public static ByteBitmap sample(ByteBitmap image, Point start, Point end, double scale, byte empty) {
        // The +1 keeps both ends; length 10 at scale 2 gives 21 samples, and a zero-length segment
        // gives 1.
        int count = (int) Math.round(Geometry.distance(start, end) * scale) + 1;
        return sampleAt(image, samplePoints(start, end, count), empty);
    }

    /**
     * The image points at the given positions of a line sampled with count samples.
     */
    public static Point[] pointsAt(Point start, Point end, int count, int[] positions) {
        // At least one point keeps the clamp below from reaching index -1.
        GenericList<Point> points = samplePoints(start, end, Math.max(count, 1));
        Point[] result = new Point[positions.length];
        for (int i = 0; i < positions.length; i++) {
            // Positions past either end read the nearest end point.
            int index = Math.max(0, Math.min(points.size() - 1, positions[i]));
            result[i] = points.get(index).copy();
        }
        return result;
    }

    protected static GenericList<Point> samplePoints(Point start, Point end, int count) {
        GenericList<Point> points = new GenericList<Point>(count);
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        for (int i = 0; i < count; i++) {
            // t runs from 0 to 1 inclusive, and a single sample sits at start, which avoids
            // dividing by zero.
            double t = count == 1 ? 0 : i / (double) (count - 1);
            points.add(new Point((int) Math.round(start.getX() + t * dx), (int) Math.round(start.getY() + t * dy)));
        }
        return points;
    }
}
