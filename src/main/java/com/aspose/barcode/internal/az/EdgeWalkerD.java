package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks along the given angle turned by three quarter turns.
 */
public class EdgeWalkerD extends EdgeWalker {
    public EdgeWalkerD(Point origin, double angle) {
        super(origin, angle + Math.PI * 3 / 2);
    }
}
