/*
 * Lists the pixels of a straight segment with the Bresenham error term, from start to end, both
 * ends included and in order.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * The pixels of a straight line (Bresenham), from start to end inclusive.
 */
public class LineRasterizer {
    private LineRasterizer() {
    }

    public static GenericList<Point> rasterize(Point start, Point end) {
        GenericList<Point> points = new GenericList<Point>();
        int x = start.getX();
        int y = start.getY();
        int dx = Math.abs(end.getX() - x);
        int dy = -Math.abs(end.getY() - y);
        int sx = x < end.getX() ? 1 : -1;
        int sy = y < end.getY() ? 1 : -1;
        // err joins the x error with the negated y error, and a step can move both axes; (0,0) to
        // (3,1) gives (0,0),(1,0),(2,1),(3,1), that is max(dx,|dy|)+1 points.
        int err = dx + dy;
        while (true) {
            points.add(new Point(x, y));
            if (x == end.getX() && y == end.getY()) {
                break;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
        return points;
    }
}
