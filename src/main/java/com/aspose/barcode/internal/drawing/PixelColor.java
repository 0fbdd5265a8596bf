/*
 * A mutable holder for red, green, blue and alpha. The no-argument form is opaque black. copy
 * makes a new instance, and copyTo overwrites an existing one.
 */
package com.aspose.barcode.internal.drawing;

/**
 * One pixel's colour: red, green, blue and alpha, each 0..255.
 */
public class PixelColor {
    public int r;
    public int g;
    public int b;
    public int a = 255;

    public PixelColor() {
    }

    public PixelColor(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public PixelColor copy() {
        return new PixelColor(r, g, b, a);
    }

    public void copyTo(PixelColor target) {
        target.r = r;
        target.g = g;
        target.b = b;
        target.a = a;
    }
}
