package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * The point where two lines cross.
 */
public class Intersection {
    private final double x;
    private final double y;

    public Intersection(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point getPoint() {
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public PointF getPointF() {
        return new PointF((float) x, (float) y);
    }

    /**
     * Where the line through a1 and a2 crosses the line through b1 and b2; null when they are
     * parallel or a line has two equal points.
     */
    public static Intersection intersectLines(Point a1, Point a2, Point b1, Point b2) {
        double dax = a2.getX() - a1.getX();
        double day = a2.getY() - a1.getY();
        double dbx = b2.getX() - b1.getX();
        double dby = b2.getY() - b1.getY();
        double det = dax * dby - day * dbx;
        if (Math.abs(det) < 1e-12) {
            return null;
        }
        double t = ((b1.getX() - a1.getX()) * dby - (b1.getY() - a1.getY()) * dbx) / det;
        return new Intersection(a1.getX() + t * dax, a1.getY() + t * day);
    }

    /**
     * Where the two lines cross, or fallback when they do not.
     */
    public static Point intersect(Point a1, Point a2, Point b1, Point b2, Point fallback) {
        Intersection crossing = intersectLines(a1, a2, b1, b2);
        return crossing == null ? fallback : crossing.getPoint();
    }
}
