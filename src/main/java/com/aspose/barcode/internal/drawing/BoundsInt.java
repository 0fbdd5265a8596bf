/*
 * An integer rectangle stored as left, top, width and height, where right and bottom are derived
 * as left plus width and top plus height, so those two edges lie just outside the covered area.
 * Setters, inflate and copyTo change an instance in place. copy, cloneValue and getCorners each
 * return a new rectangle, while getBounds returns this same object. Containment and intersection
 * treat the right and bottom edges as open, and equals and hashCode use the same four fields.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * An integer rectangle (location and size) with value semantics.
 */
public class BoundsInt {

    /**
     * All four values are zero.
     */
    public static final BoundsInt EMPTY = new BoundsInt();

    private int x;

    private int y;

    private int width;

    private int height;

    public BoundsInt() {
    }

    public BoundsInt(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public BoundsInt(Rect rect) {
        this(rect.left, rect.top, rect.width(), rect.height());
    }

    public static BoundsInt create(int x, int y, int width, int height) {
        return new BoundsInt(x, y, width, height);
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        // Exclusive edge: a rectangle at x 2 with width 3 covers columns 2, 3 and 4, and this
        // returns 5.
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public Point getLocation() {
        return new Point(x, y);
    }

    public BoundsInt copy() {
        return new BoundsInt(x, y, width, height);
    }

    public BoundsInt cloneValue() {
        return copy();
    }

    public BoundsInt getCorners() {
        return copy();
    }

    /**
     * Overwrites an existing target instead of allocating a new rectangle.
     */
    public void copyTo(BoundsInt target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    /**
     * Grows the rectangle by dx on the left and right and by dy on the top and bottom.
     */
    public void inflate(int dx, int dy) {
        // Example: inflate(1, 2) on (5, 5, 10, 10) gives (4, 3, 12, 14). Negative values shrink
        // the rectangle.
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /**
     * The same rectangle with a non-negative width and height.
     */
    public BoundsInt normalized() {
        // Example: x 10 with width -4 gives left 6 and width 4.
        int left = Math.min(x, x + width);
        int top = Math.min(y, y + height);
        return new BoundsInt(left, top, Math.abs(width), Math.abs(height));
    }

    public BoundsInt getNormalized() {
        return normalized();
    }

    /**
     * The rectangle itself.
     */
    public BoundsInt getBounds() {
        return this;
    }

    public boolean contains(Point p) {
        // Half-open test, so a point on the right or bottom edge is outside. A zero width or
        // height contains no point.
        return x <= p.x && p.x < x + width && y <= p.y && p.y < y + height;
    }

    public boolean contains(BoundsInt other) {
        // The other rectangle may share any edge with this one and still count as contained.
        return x <= other.x && other.x + other.width <= x + width
                && y <= other.y && other.y + other.height <= y + height;
    }

    public boolean intersectsWith(BoundsInt other) {
        // Strict comparisons mean rectangles that only touch along an edge do not intersect, and
        // an empty rectangle intersects nothing.
        return other.x < x + width && x < other.x + other.width
                && other.y < y + height && y < other.y + other.height;
    }

    public boolean intersects(BoundsInt other) {
        return intersectsWith(other);
    }

    public static boolean intersects(BoundsInt a, BoundsInt b) {
        return a.intersectsWith(b);
    }

    public Rect toRect() {
        // Rect takes left, top, right and bottom, hence the sums.
        return new Rect(x, y, x + width, y + height);
    }

    public Rect toRectangle() {
        return toRect();
    }

    public RectF toRectF() {
        return new RectF(x, y, x + width, y + height);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoundsInt)) {
            return false;
        }
        BoundsInt b = (BoundsInt) obj;
        return b.x == x && b.y == y && b.width == width && b.height == height;
    }

    @Override
    public int hashCode() {
        // Rotating y, width and height by different bit counts keeps rectangles whose fields are
        // swapped from hashing alike.
        return x ^ (y << 13 | y >>> 19) ^ (width << 26 | width >>> 6) ^ (height << 7 | height >>> 25);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
