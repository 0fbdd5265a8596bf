package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.drawing.PointF;

import com.google.zxing.common.PerspectiveTransform;

/**
 * Plane geometry over points and lines ({@link LineVector}: a point, a unit direction and its
 * angle). Angles are in radians, image coordinates (y down).
 */
public class Geometry {
    protected Geometry() {
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distance(Point a, Point b) {
        return distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static double distance(PointF a, PointF b) {
        return distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static double distance(PointD a, PointD b) {
        return distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * @return the absolute difference of two angles, folded into [0, pi]
     */
    public static double angleDistance(double a, double b) {
        double d = Math.IEEEremainder(a - b, 2 * Math.PI);
        return Math.abs(d);
    }

    /**
     * @return the angle at origin between the rays to a and to b, in [0, pi]
     */
    public static double angle(PointD origin, PointD a, PointD b) {
        double a1 = Math.atan2(a.getY() - origin.getY(), a.getX() - origin.getX());
        double a2 = Math.atan2(b.getY() - origin.getY(), b.getX() - origin.getX());
        return angleDistance(a1, a2);
    }

    public static double angle(Point origin, Point a, Point b) {
        return angle(toD(origin), toD(a), toD(b));
    }

    public static double angle(PointF origin, PointF a, PointF b) {
        return angle(new PointD(origin.getX(), origin.getY()), new PointD(a.getX(), a.getY()), new PointD(b.getX(), b.getY()));
    }

    protected static double cross(double ox, double oy, double ax, double ay, double bx, double by) {
        return (ax - ox) * (by - oy) - (ay - oy) * (bx - ox);
    }

    /**
     * True when a, b, c turn clockwise on screen (y down).
     */
    public static boolean isClockwise(Point a, Point b, Point c) {
        return 0 < cross(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY());
    }

    public static boolean isClockwiseF(PointF a, PointF b, PointF c) {
        return 0 < cross(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY());
    }

    public static boolean isCounterClockwise(PointD a, PointD b, PointD c) {
        return cross(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY()) < 0;
    }

    public static boolean isCounterClockwise(Point a, Point b, Point c) {
        return cross(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY()) < 0;
    }

    /**
     * True when p lies right of the directed line a-b on screen.
     */
    public static boolean isRightOfLine(PointF a, PointF b, PointF p) {
        return 0 < cross(a.getX(), a.getY(), b.getX(), b.getY(), p.getX(), p.getY());
    }

    /**
     * The line through (x, y) at the given angle.
     */
    public static LineVector lineFromAngle(double angle, double x, double y) {
        LineVector line = new LineVector(Math.cos(angle), Math.sin(angle), angle);
        line.x0 = x;
        line.y0 = y;
        return line;
    }

    public static LineVector lineFromAngle(double angle, PointF p) {
        return lineFromAngle(angle, p.getX(), p.getY());
    }

    public static LineVector lineFromAngle(double angle, Point p) {
        return lineFromAngle(angle, p.getX(), p.getY());
    }

    public static LineVector lineFromAngle(double angle, PointD p) {
        return lineFromAngle(angle, p.getX(), p.getY());
    }

    /**
     * The line through p perpendicular to a line of the given angle.
     */
    public static LineVector offsetLine(double angle, PointF p) {
        return lineFromAngle(angle + Math.PI / 2, p);
    }

    public static LineVector offsetLine(double angle, Point p) {
        return lineFromAngle(angle + Math.PI / 2, p);
    }

    /**
     * Distance of (x, y) from the line, positive on the right of its direction (on screen).
     */
    public static double signedDistance(double x, double y, LineVector line) {
        return line.dx * (y - line.y0) - line.dy * (x - line.x0);
    }

    public static double signedDistance(PointF p, LineVector line) {
        return signedDistance(p.getX(), p.getY(), line);
    }

    public static double signedDistance(Point p, LineVector line) {
        return signedDistance(p.getX(), p.getY(), line);
    }

    public static double signedDistance(PointD p, LineVector line) {
        return signedDistance(p.getX(), p.getY(), line);
    }

    public static double distanceToLine(PointF p, LineVector line) {
        return Math.abs(signedDistance(p, line));
    }

    public static double distanceToLine(Point p, LineVector line) {
        return Math.abs(signedDistance(p, line));
    }

    public static double distanceToLine(PointD p, LineVector line) {
        return Math.abs(signedDistance(p, line));
    }

    /**
     * Distance of p from the line through a and b.
     */
    public static double distanceToLine(PointF p, PointF a, PointF b) {
        return distanceToLine(p, new LineVector(a, b));
    }

    public static GenericList<Double> signedDistances(GenericList<? extends Object> points, LineVector line) {
        GenericList<Double> result = new GenericList<Double>(points.size());
        for (int i = 0; i < points.size(); i++) {
            Object p = points.get(i);
            if (p instanceof Point) {
                result.add(signedDistance((Point) p, line));
            } else if (p instanceof PointF) {
                result.add(signedDistance((PointF) p, line));
            } else {
                result.add(signedDistance((PointD) p, line));
            }
        }
        return result;
    }

    public static GenericList<Double> distances(GenericList<? extends Object> points, LineVector line) {
        GenericList<Double> result = signedDistances(points, line);
        for (int i = 0; i < result.size(); i++) {
            result.set(i, Math.abs(result.get(i)));
        }
        return result;
    }

    /**
     * The mean distance of the points from the line; 0 for no points.
     */
    public static double deviation(GenericList<Point> points, LineVector line) {
        if (points.size() == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            sum += distanceToLine(points.get(i), line);
        }
        return sum / points.size();
    }

    /**
     * The foot of the perpendicular from p onto the line.
     */
    public static PointF project(PointF p, LineVector line) {
        double t = (p.getX() - line.x0) * line.dx + (p.getY() - line.y0) * line.dy;
        return new PointF((float) (line.x0 + t * line.dx), (float) (line.y0 + t * line.dy));
    }

    public static Point project(Point p, LineVector line) {
        PointF q = project(new PointF(p.getX(), p.getY()), line);
        return new Point(Math.round(q.getX()), Math.round(q.getY()));
    }

    /**
     * Moves p along the line by distance: toward reference when toward is set, else away from it.
     */
    public static PointF movePoint(LineVector line, float distance, PointF p, PointF reference, boolean toward) {
        double along = (reference.getX() - p.getX()) * line.dx + (reference.getY() - p.getY()) * line.dy;
        double sign = (along >= 0) == toward ? 1 : -1;
        return new PointF((float) (p.getX() + sign * distance * line.dx), (float) (p.getY() + sign * distance * line.dy));
    }

    /**
     * @return where the two lines cross, or null when they are parallel
     */
    public static Intersection intersect(LineVector first, LineVector second) {
        double det = first.dx * second.dy - first.dy * second.dx;
        if (Math.abs(det) < 1e-12) {
            return null;
        }
        double t = ((second.x0 - first.x0) * second.dy - (second.y0 - first.y0) * second.dx) / det;
        return new Intersection(first.x0 + t * first.dx, first.y0 + t * first.dy);
    }

    /**
     * Where the two lines cross; p itself when they are parallel.
     */
    public static Point intersection(LineVector first, LineVector second, Point p) {
        Intersection crossing = intersect(first, second);
        return crossing == null ? p : crossing.getPoint();
    }

    protected static PointD toD(Point p) {
        return new PointD(p.getX(), p.getY());
    }

    /**
     * The point of a width x height image that the mapping takes to p, or (-1, -1) when it lies
     * outside that image.
     */
    public static Point mapPoint(int width, int height, Mapping mapping, Point p) {
        float[] xy = {p.getX(), p.getY()};
        mapping.inverse.transformPoints(xy);
        if (Float.isNaN(xy[0]) || Float.isNaN(xy[1]) || xy[0] < 0 || xy[1] < 0 || Math.round(xy[0]) >= width || Math.round(xy[1]) >= height) {
            return new Point(-1, -1);
        }
        return new Point(Math.round(xy[0]), Math.round(xy[1]));
    }

    /**
     * Four corners in the order top-left, top-right, bottom-left, bottom-right, and the extent of
     * their bounding box.
     */
    public static class Corners {
        public final PointF[] points;
        public final PointF extent;

        public Corners(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
            points = new PointF[] {topLeft, topRight, bottomLeft, bottomRight};
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (PointF q : points) {
                minX = Math.min(minX, q.getX());
                minY = Math.min(minY, q.getY());
                maxX = Math.max(maxX, q.getX());
                maxY = Math.max(maxY, q.getY());
            }
            extent = new PointF(maxX - minX, maxY - minY);
        }
    }

    /**
     * The perspective mapping that takes one set of corners onto another.
     */
    public static class Mapping {
        private final PerspectiveTransform forward;
        private final PerspectiveTransform inverse;

        public Mapping(Corners from, Corners to) {
            forward = between(from, to);
            inverse = between(to, from);
        }

        private static PerspectiveTransform between(Corners from, Corners to) {
            // zxing takes the corners in turn around the quad: top-left, top-right, bottom-right, bottom-left
            PointF[] a = from.points;
            PointF[] b = to.points;
            return PerspectiveTransform.quadrilateralToQuadrilateral(
                    a[0].getX(), a[0].getY(), a[1].getX(), a[1].getY(), a[3].getX(), a[3].getY(), a[2].getX(), a[2].getY(),
                    b[0].getX(), b[0].getY(), b[1].getX(), b[1].getY(), b[3].getX(), b[3].getY(), b[2].getX(), b[2].getY());
        }

        public Point apply(Point p) {
            float[] xy = {p.getX(), p.getY()};
            forward.transformPoints(xy);
            return new Point(Math.round(xy[0]), Math.round(xy[1]));
        }

        /**
         * Maps the x, y pairs of the array in place.
         */
        public void transform(float[] xy) {
            forward.transformPoints(xy);
        }
    }
}
