package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Four corners of a region, in order around it.
 */
public class Quadrangle {
    public Point a;
    public Point b;
    public Point c;
    public Point d;

    public Quadrangle(Point a, Point b, Point c, Point d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
