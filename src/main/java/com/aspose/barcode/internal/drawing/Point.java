package com.aspose.barcode.internal.drawing;

/**
 * An integer point with value semantics: {@link #copy()} and {@link #copyTo(Point)} give
 * independent instances, so a shared constant such as {@link #EMPTY} is copied before use.
 */
public class Point implements Comparable<Point> {

    public static final Point EMPTY = new Point();

    public static final Point ORIGIN = new Point();

    public int x;

    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Truncates toward zero, as a cast to int does.
     */
    public Point(float x, float y) {
        this((int) x, (int) y);
    }

    public Point(Point other) {
        this(other.x, other.y);
    }

    public Point(android.graphics.Point other) {
        this(other.x, other.y);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Copies this point into the target, as {@link #copyTo(Point)} does.
     */
    public void set(Point target) {
        copyTo(target);
    }

    public void setLocation(Point other) {
        x = other.x;
        y = other.y;
    }

    public void offset(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public Point copy() {
        return new Point(x, y);
    }

    public Point cloneValue() {
        return copy();
    }

    public Point toPoint() {
        return copy();
    }

    public Point toVector() {
        return copy();
    }

    public Point getPoint() {
        return copy();
    }

    /**
     * The same location as a float point, for the float-point geometry that measures int points.
     */
    @Override
    public PointF clone() {
        return new PointF(x, y);
    }

    public PointF toPointF() {
        return clone();
    }

    public void copyTo(Point target) {
        target.x = x;
        target.y = y;
    }

    public static boolean areEqual(Point a, Point b) {
        return a.x == b.x && a.y == b.y;
    }

    public static boolean sameLocation(Point a, Point b) {
        return areEqual(a, b);
    }

    public static boolean isClose(Point a, Point b) {
        return areEqual(a, b);
    }

    @Override
    public int compareTo(Point other) {
        return x != other.x ? Integer.compare(x, other.x) : Integer.compare(y, other.y);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Point && areEqual(this, (Point) obj);
    }

    @Override
    public int hashCode() {
        return x ^ (y << 16 | y >>> 16);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
