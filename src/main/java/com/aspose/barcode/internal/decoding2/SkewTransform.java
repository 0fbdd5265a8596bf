package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;

/**
 * A shear that straightens skewed rows or columns: along x in proportion to y when it shears
 * columns, along y in proportion to x otherwise.
 */
public class SkewTransform {
    private final float factor;

    private final boolean columns;

    /**
     * @param slope     the skew, in pixels of shift per pixel
     * @param direction the sign of the shift: 1, -1, or 0 for none
     * @param columns   true to shear columns upright, false to shear rows level
     */
    public SkewTransform(float slope, int direction, boolean columns) {
        this.factor = slope * direction;
        this.columns = columns;
    }

    public Point transform(Point point) {
        return columns ? new Point(point.x + factor * point.y, point.y) : new Point(point.x, point.y + factor * point.x);
    }

    public Point inverseTransform(Point point) {
        return columns ? new Point(point.x - factor * point.y, point.y) : new Point(point.x, point.y - factor * point.x);
    }
}
