/*
 * Holds a mutable float rectangle as location plus size. Edge getters derive right and bottom from
 * that, e.g. x=2 and width=10 give right 12. Every accessor that returns a point, size or
 * rectangle builds a new object, so changing the result leaves this rectangle unchanged.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.RectF;

/**
 * A float rectangle (location and size) with value semantics.
 */
public class RectangleF {

    /**
     * Shared zero rectangle at the origin; it is mutable, so writes through this reference change
     * it for every caller.
     */
    public static final RectangleF EMPTY = new RectangleF();

    private float x;

    private float y;

    private float width;

    private float height;

    public RectangleF() {
    }

    public RectangleF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Widens the integer bounds to float one field at a time, keeping location and size as they
     * are.
     */
    public static RectangleF fromBounds(BoundsInt bounds) {
        return new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    /**
     * Right and bottom are exclusive edges, computed as location plus extent, so a width of 0
     * makes right equal left.
     */
    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public PointF getLocation() {
        return new PointF(x, y);
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    /**
     * Returns a copy rather than this, so the caller may change the bounds without moving the
     * rectangle.
     */
    public RectangleF getBounds() {
        return copy();
    }

    public RectangleF copy() {
        return new RectangleF(x, y, width, height);
    }

    public void copyTo(RectangleF target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    /**
     * Android RectF takes left, top, right and bottom, not a size: x=2, y=3, width=10, height=4
     * becomes RectF(2, 3, 12, 7).
     */
    public RectF toRectF() {
        return new RectF(x, y, x + width, y + height);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RectangleF)) {
            return false;
        }
        RectangleF r = (RectangleF) obj;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y) ^ Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        // Prints without spaces after the commas, e.g. "{X=2.0,Y=3.0,Width=10.0,Height=4.0}".
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
