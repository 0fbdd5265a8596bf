/*
 * Holds the two endpoints of a float segment in public, mutable fields.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * A float segment clipped by {@link ShapeClipper#clipQuad}.
 */
public class ClipQuad {
    public PointF first;
    public PointF second;

    public ClipQuad(PointF first, PointF second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the segment from copy() of each endpoint, so other and both of its points must not be
     * null.
     */
    public ClipQuad(ClipQuad other) {
        this(other.first.copy(), other.second.copy());
    }
}
