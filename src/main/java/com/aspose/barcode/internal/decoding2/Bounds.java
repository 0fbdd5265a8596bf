/*
 * Walks a line segment pixel by pixel with Bresenham's integer error term, giving one point per
 * nextPoint call. Position, error and the done flag are shared by rewind and nextPoint, and the
 * constructor calls rewind so the walk starts ready. Calling rewind again replays the same points.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;

/**
 * The pixels of the straight line from a start point to an end point, both included, in the
 * order a scan line samples them.
 */
public class Bounds implements Descriptor {
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;
    private int x;
    private int y;
    private int error;
    private boolean done;

    public Bounds(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        rewind();
    }

    @Override
    public void rewind() {
        x = startX;
        y = startY;
        // Error starts at dx minus dy. Each step compares twice the error with -dy and dx to move
        // x, y or both at once on a diagonal.
        error = Math.abs(endX - startX) - Math.abs(endY - startY);
        done = false;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    /**
     * Bresenham step: from (0,0) to (3,1) the points are (0,0), (1,0), (2,1), (3,1).
     */
    @Override
    public Point nextPoint() {
        if (done) {
            throw new java.util.NoSuchElementException();
        }
        Point point = new Point(x, y);
        // The end point is returned and then the walk stops, so a start equal to the end gives
        // exactly one point.
        if (x == endX && y == endY) {
            done = true;
            return point;
        }
        int dx = Math.abs(endX - startX);
        int dy = Math.abs(endY - startY);
        int e2 = 2 * error;
        if (e2 > -dy) {
            error -= dy;
            x += startX < endX ? 1 : -1;
        }
        if (e2 < dx) {
            error += dx;
            y += startY < endY ? 1 : -1;
        }
        return point;
    }

    @Override
    public Object next() {
        return nextPoint();
    }
}
