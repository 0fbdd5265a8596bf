package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * A straight piece of a region's boundary, from start to end.
 */
public class Edge {
    public Point start;
    public Point end;

    public Edge() {
        this(new Point(), new Point());
    }

    public Edge(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Edge(PointF start, PointF end) {
        this(new Point(start.getX(), start.getY()), new Point(end.getX(), end.getY()));
    }

    /**
     * A copy with its own points; a null edge gives an empty one.
     */
    public Edge(Edge other) {
        this();
        if (other != null) {
            other.start.copyTo(start);
            other.end.copyTo(end);
        }
    }
}
