package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks along the given angle turned by a quarter turn.
 */
public class EdgeWalkerB extends EdgeWalker {
    public EdgeWalkerB(Point origin, double angle) {
        super(origin, angle + Math.PI / 2);
    }
}
