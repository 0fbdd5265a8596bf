/*
 * Holds a segment as two float points; the Edge constructor builds new PointF objects from its
 * coordinates, and the copy constructor calls copy on both points of the other segment.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * A line segment between two float points.
 */
public class SegmentF {
    public PointF start;
    public PointF end;

    public SegmentF(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public SegmentF(Edge other) {
        this(new PointF(other.start.getX(), other.start.getY()), new PointF(other.end.getX(), other.end.getY()));
    }

    public SegmentF(SegmentF other) {
        this(other.start.copy(), other.end.copy());
    }
}
