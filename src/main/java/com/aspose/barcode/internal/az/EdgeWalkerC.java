package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks along the given angle turned by a half turn.
 */
public class EdgeWalkerC extends EdgeWalker {
    public EdgeWalkerC(Point origin, double angle) {
        super(origin, angle + Math.PI);
    }
}
