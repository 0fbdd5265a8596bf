/*
 * Covers integer-point geometry: a straight distance, the enclosed area of a Quadrangle, and the
 * gap between two segments. segmentDistance first tests for a proper crossing with orientation
 * signs. If there is none, it takes the smallest of the four endpoint-to-segment distances.
 */
package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Distances and areas of points, segments and quadrangles.
 */
public final class GeometryMath {
    private GeometryMath() {
    }

    public static double distance(Point first, Point second) {
        double dx = second.getX() - first.getX();
        double dy = second.getY() - first.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * @return the absolute difference of two angles, folded into [0, pi]
     */
    public static double angleDifference(double a, double b) {
        return Geometry.angleDistance(a, b);
    }

    /**
     * @return the area enclosed by the four corners, in square pixels
     */
    public static float area(Quadrangle quad) {
        Point[] p = new Point[] {quad.a, quad.b, quad.c, quad.d};
        long twice = 0;
        // This is the shoelace sum over corners a, b, c, d taken round the outline in that order.
        // For example, (0,0), (2,0), (2,2), (0,2) gives terms 0, 4, 4, 0, so twice is 8 and the
        // area is 4.
        for (int i = 0; i < p.length; i++) {
            Point next = p[(i + 1) % p.length];
            twice += (long) p[i].getX() * next.getY() - (long) next.getX() * p[i].getY();
        }
        // Taking the absolute value makes the area the same for either winding direction.
        return Math.abs(twice) / 2f;
    }

    /**
     * @return the shortest distance between segment a1-a2 and segment b1-b2; 0 when they cross
     */
    public static double segmentDistance(Point a1, Point a2, Point b1, Point b2) {
        // Segments that only touch or lie collinear are not counted as crossing here, but the
        // minimum below still gives 0 when an endpoint lies on the other segment.
        if (crosses(a1, a2, b1, b2)) {
            return 0;
        }
        return Math.min(Math.min(pointToSegment(a1, b1, b2), pointToSegment(a2, b1, b2)),
                Math.min(pointToSegment(b1, a1, a2), pointToSegment(b2, a1, a2)));
    }

    private static double pointToSegment(Point p, Point s1, Point s2) {
        double dx = s2.getX() - s1.getX();
        double dy = s2.getY() - s1.getY();
        double lengthSquared = dx * dx + dy * dy;
        // t is where p projects onto the segment's line, and a zero-length segment uses its only
        // point. For example, p (1,1) on (0,0)-(4,0) gives t 0.25, so the distance is 1.
        double t = lengthSquared == 0 ? 0
                : ((p.getX() - s1.getX()) * dx + (p.getY() - s1.getY()) * dy) / lengthSquared;
        // Clamping t to [0,1] keeps the nearest point on the segment rather than on its extension.
        t = Math.max(0, Math.min(1, t));
        double x = s1.getX() + t * dx - p.getX();
        double y = s1.getY() + t * dy - p.getY();
        return Math.sqrt(x * x + y * y);
    }

    private static boolean crosses(Point a1, Point a2, Point b1, Point b2) {
        long d1 = cross(b1, b2, a1);
        long d2 = cross(b1, b2, a2);
        long d3 = cross(a1, a2, b1);
        long d4 = cross(a1, a2, b2);
        // Both sign pairs must be strictly opposite, so a zero cross product (an endpoint on the
        // other line) does not count.
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
    }

    private static long cross(Point o, Point a, Point b) {
        // The sign tells which side of the line o-a point b lies on, and the long casts keep the
        // products from overflowing int.
        return (long) (a.getX() - o.getX()) * (b.getY() - o.getY()) - (long) (a.getY() - o.getY()) * (b.getX() - o.getX());
    }
}
