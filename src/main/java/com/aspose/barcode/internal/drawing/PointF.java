/*
 * Holds a mutable pair of float coordinates that callers duplicate with copy, clone or copyTo.
 * Equality and hashing compare the coordinates, and toString prints them as "{X=1.5, Y=2.0}".
 */
package com.aspose.barcode.internal.drawing;

/**
 * A float point with value semantics: {@link #copy()} and {@link #copyTo(PointF)} give
 * independent instances, so {@link #EMPTY} is copied before use.
 */
public class PointF {

    /**
     * Shared zero point; it is mutable, so code that writes to it changes the value every user of
     * EMPTY sees.
     */
    public static final PointF EMPTY = new PointF();

    private float x;

    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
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

    public PointF copy() {
        return new PointF(x, y);
    }

    /**
     * Public covariant override that builds a new point through copy instead of Object.clone, so
     * the class needs no Cloneable and no CloneNotSupportedException can arise.
     */
    @Override
    public PointF clone() {
        return copy();
    }

    public void copyTo(PointF target) {
        target.x = x;
        target.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointF && ((PointF) obj).x == x && ((PointF) obj).y == y;
    }

    @Override
    public int hashCode() {
        // Combines the raw bit patterns of both floats, so points that equals treats as the same
        // coordinates give the same hash.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "{X=" + x + ", Y=" + y + "}";
    }
}
