package com.aspose.barcode.internal.vision;

import com.aspose.barcode.Quad;
import com.aspose.barcode.internal.drawing.Point;

/**
 * The quadrangle of an image searched next, built from a quad's corners (rounded to pixels).
 */
public class SearchArea extends Quadrangle {
    public SearchArea(Quad quad) {
        super(new Point(Math.round(quad.topLeft.getX()), Math.round(quad.topLeft.getY())),
                new Point(Math.round(quad.topRight.getX()), Math.round(quad.topRight.getY())),
                new Point(Math.round(quad.bottomRight.getX()), Math.round(quad.bottomRight.getY())),
                new Point(Math.round(quad.bottomLeft.getX()), Math.round(quad.bottomLeft.getY())));
    }
}
