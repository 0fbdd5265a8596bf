package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks along the given angle itself.
 */
public class EdgeWalkerA extends EdgeWalker {
    public EdgeWalkerA(Point origin, double angle) {
        super(origin, angle);
    }
}
