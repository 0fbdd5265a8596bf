package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;

/**
 * A scan line through an image, from start to end.
 */
public class LineSegment extends Segment {
    public LineSegment(Point start, Point end) {
        super(start, end);
    }

    public LineSegment(LineSegment other) {
        super(other);
    }
}
