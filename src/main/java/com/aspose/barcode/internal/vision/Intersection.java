package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * The point where two lines cross.
 */
public class Intersection {
    private final double x;
    private final double y;

    public Intersection(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point getPoint() {
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public PointF getPointF() {
        return new PointF((float) x, (float) y);
    }
}
