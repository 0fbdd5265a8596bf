/*
 * Keeps the four corners in a list of four and measures each side as the straight-line distance
 * between its two corners. The index pairs 0-1, 2-3, 0-2 and 1-3 follow the corner order the
 * constructor adds.
 */
package com.aspose.barcode.internal.t;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Four corners of a symbol, in the order top-left, top-right, bottom-left, bottom-right.
 */
public class Quad {
    private final GenericList<Point> points = new GenericList<Point>(4);

    public Quad(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        points.add(topLeft);
        points.add(topRight);
        points.add(bottomLeft);
        points.add(bottomRight);
    }

    /**
     * Bounds give an axis-aligned quad, so the left and right lengths both equal bottom minus top.
     */
    public Quad(BoundsInt bounds) {
        this(new Point(bounds.getLeft(), bounds.getTop()), new Point(bounds.getRight(), bounds.getTop()),
                new Point(bounds.getLeft(), bounds.getBottom()), new Point(bounds.getRight(), bounds.getBottom()));
    }

    /**
     * The field itself is returned, so changing its points changes the lengths measured later.
     */
    public GenericList<Point> getPoints() {
        return points;
    }

    public double getTopLength() {
        return length(0, 1);
    }

    public double getBottomLength() {
        return length(2, 3);
    }

    public double getLeftLength() {
        return length(0, 2);
    }

    public double getRightLength() {
        return length(1, 3);
    }

    private double length(int from, int to) {
        Point a = points.get(from);
        Point b = points.get(to);
        // The coordinates are widened to double before subtracting, which keeps large int
        // differences from overflowing; (0,0) to (3,4) gives 5.
        return Math.hypot((double) b.getX() - a.getX(), (double) b.getY() - a.getY());
    }
}
