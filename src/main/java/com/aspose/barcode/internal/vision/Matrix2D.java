package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;

/**
 * A set of image points, such as the edge points of a region.
 */
public class Matrix2D {
    protected final GenericList<Point> points = new GenericList<Point>();

    public Matrix2D(GenericList<Point> points) {
        for (int i = 0; i < points.size(); i++) {
            this.points.add(points.get(i).copy());
        }
    }

    /**
     * A copy; a null source gives an empty set.
     */
    public Matrix2D(Matrix2D other) {
        this(other == null ? new GenericList<Point>() : other.points);
    }

    public GenericList<Point> getPoints() {
        return points;
    }

    /**
     * The outline of the points, the set itself.
     */
    public Matrix2D getOutline() {
        return this;
    }

    /**
     * The smallest rectangle holding every point; empty for no points.
     */
    public BoundsInt getBounds() {
        if (points.size() == 0) {
            return new BoundsInt();
        }
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        return new BoundsInt(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
