/*
 * An integer-point segment built on Edge: each constructor hands its arguments straight to Edge,
 * and between is a static shorthand for the two-point constructor.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * A line segment between two integer points.
 */
public class Segment extends Edge {
    public Segment() {
    }

    public Segment(Point start, Point end) {
        super(start, end);
    }

    public Segment(PointF start, PointF end) {
        super(start, end);
    }

    public Segment(Edge other) {
        super(other);
    }

    public static Segment between(Point start, Point end) {
        return new Segment(start, end);
    }
}
