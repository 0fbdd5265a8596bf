/*
 * Holds a mutable pair of double coordinates: copy and copyTo duplicate the values, and equals and
 * hashCode compare points by their coordinates.
 */
package com.aspose.barcode.internal.drawing;

/**
 * A double point with value semantics.
 */
public class PointD {

    private double x;

    private double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public PointD copy() {
        return new PointD(x, y);
    }

    /**
     * Overwrites both coordinates of an existing target, so a caller can reuse an instance instead
     * of allocating one; a null target throws NullPointerException.
     */
    public void copyTo(PointD target) {
        target.x = x;
        target.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointD && ((PointD) obj).x == x && ((PointD) obj).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) ^ Double.hashCode(y);
    }
}
