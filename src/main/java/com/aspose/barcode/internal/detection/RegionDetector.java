package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.components.ConnectedComponent;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.segmentation.ComponentFinder;
import com.aspose.barcode.internal.shapes.Quadrilateral;

import java.util.Arrays;

/**
 * Finds the regions of a binarized image where dots of about one size lie close together, as in a
 * dot symbol, each as the smallest rectangle around the dots.
 */
public final class RegionDetector {
    private static final int MIN_DOTS = 12;

    private RegionDetector() {
    }

    public static GenericList<Quadrilateral> detect(ByteBitmap image) {
        GenericList<Quadrilateral> regions = new GenericList<Quadrilateral>();
        GenericList<ConnectedComponent> dots = ComponentFinder.findComponents(image, ByteBitmap.BLACK);
        int count = dots.size();
        if (count < MIN_DOTS) {
            return regions;
        }
        // each shape's size in the high half, its dark pixel count in the low half
        long[] bySize = new long[count];
        long total = 0;
        for (int i = 0; i < count; i++) {
            ConnectedComponent dot = dots.get(i);
            int size = Math.max(dot.right - dot.left, dot.bottom - dot.top) + 1;
            bySize[i] = ((long) size << 32) | dot.area;
            total += dot.area;
        }
        // The dot size is that of the shape holding the middle dark pixel, so the many small
        // pieces of printed text beside a symbol do not set it.
        Arrays.sort(bySize);
        int dotSize = 0;
        long area = 0;
        for (int i = 0; area * 2 < total; i++) {
            area += bySize[i] & 0xFFFFFFFFL;
            dotSize = (int) (bySize[i] >>> 32);
        }
        // Dots are of about one size in both directions and fill most of their box; text and other
        // marks mostly are not.
        boolean[] isDot = new boolean[count];
        for (int i = 0; i < count; i++) {
            ConnectedComponent dot = dots.get(i);
            int width = dot.right - dot.left + 1;
            int height = dot.bottom - dot.top + 1;
            isDot[i] = 4 * width >= 3 * dotSize && 3 * width <= 4 * dotSize
                    && 4 * height >= 3 * dotSize && 3 * height <= 4 * dotSize && 2 * dot.area >= width * height;
        }
        // Dots of a symbol lie at most two dot pitches apart, a pitch being at most twice the dot.
        long reach = 4L * dotSize;

        int[] group = new int[count];
        for (int i = 0; i < count; i++) {
            group[i] = i;
        }
        for (int i = 0; i < count; i++) {
            if (!isDot[i]) {
                continue;
            }
            for (int j = i + 1; j < count; j++) {
                if (!isDot[j]) {
                    continue;
                }
                long dx = dots.get(i).center.x - dots.get(j).center.x;
                long dy = dots.get(i).center.y - dots.get(j).center.y;
                if (dx * dx + dy * dy <= reach * reach) {
                    group[root(group, i)] = root(group, j);
                }
            }
        }
        for (int g = 0; g < count; g++) {
            GenericList<Point> corners = new GenericList<Point>();
            GenericList<Point> centres = new GenericList<Point>();
            for (int i = 0; i < count; i++) {
                if (isDot[i] && root(group, i) == g) {
                    ConnectedComponent dot = dots.get(i);
                    corners.add(new Point(dot.left, dot.top));
                    corners.add(new Point(dot.right, dot.top));
                    corners.add(new Point(dot.right, dot.bottom));
                    corners.add(new Point(dot.left, dot.bottom));
                    centres.add(dot.center);
                }
            }
            if (corners.size() >= 4 * MIN_DOTS) {
                Quadrilateral region = boundingRectangle(corners);
                // The decoder reads the cells whose column and row share parity, counted from the
                // first corner, so that corner must be a cell a dot may take; else the turned frame.
                regions.add(firstCornerTakesDots(region, centres) ? region
                        : new Quadrilateral(region.point3, region.point4, region.point1, region.point2, region.getAngle() + 180));
            }
        }
        return regions;
    }

    /**
     * The image with every pixel outside the region made white, so that the decoder of the region
     * sees only the dots of its symbol, not text or other marks beside it.
     */
    public static ByteBitmap crop(ByteBitmap image, Quadrilateral region) {
        ByteBitmap cropped = new ByteBitmap(image.width, image.height, ByteBitmap.WHITE);
        double ux = region.point2.x - region.point1.x;
        double uy = region.point2.y - region.point1.y;
        double vx = region.point4.x - region.point1.x;
        double vy = region.point4.y - region.point1.y;
        double width = Math.max(Math.hypot(ux, uy), 1);
        double height = Math.max(Math.hypot(vx, vy), 1);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                double u = ((x - region.point1.x) * ux + (y - region.point1.y) * uy) / width;
                double v = ((x - region.point1.x) * vx + (y - region.point1.y) * vy) / height;
                // one pixel of slack for the rounded corners
                if (u >= -1 && u <= width + 1 && v >= -1 && v <= height + 1) {
                    cropped.data[y * image.width + x] = image.data[y * image.width + x];
                }
            }
        }
        return cropped;
    }

    /**
     * Whether most dots near the first corner lie on cells whose column and row, counted in dot
     * pitches from the first corner's column and row of dots, add up to an even number; the pitch
     * is the median distance of a dot to its nearest dot, a diagonal neighbour on the checkerboard
     * (the least of these distances comes out short where dot centres fall a pixel off).
     */
    private static boolean firstCornerTakesDots(Quadrilateral region, GenericList<Point> centres) {
        double width = Math.max(Math.hypot(region.point2.x - region.point1.x, region.point2.y - region.point1.y), 1);
        double height = Math.max(Math.hypot(region.point4.x - region.point1.x, region.point4.y - region.point1.y), 1);
        int n = centres.size();
        double[] u = new double[n];
        double[] v = new double[n];
        double minU = Double.MAX_VALUE, minV = Double.MAX_VALUE;
        double[] nearest = new double[n];
        Arrays.fill(nearest, Double.MAX_VALUE);
        for (int i = 0; i < n; i++) {
            Point c = centres.get(i);
            u[i] = ((c.x - region.point1.x) * (region.point2.x - region.point1.x) + (c.y - region.point1.y) * (region.point2.y - region.point1.y)) / width;
            v[i] = ((c.x - region.point1.x) * (region.point4.x - region.point1.x) + (c.y - region.point1.y) * (region.point4.y - region.point1.y)) / height;
            minU = Math.min(minU, u[i]);
            minV = Math.min(minV, v[i]);
            for (int j = 0; j < i; j++) {
                double distance = Math.hypot(u[i] - u[j], v[i] - v[j]);
                nearest[i] = Math.min(nearest[i], distance);
                nearest[j] = Math.min(nearest[j], distance);
            }
        }
        Arrays.sort(nearest);
        double pitch = nearest[n / 2] / Math.sqrt(2);
        int even = 0;
        int odd = 0;
        for (int i = 0; i < n; i++) {
            long cells = Math.round((u[i] - minU) / pitch) + Math.round((v[i] - minV) / pitch);
            // near the corner only, where an error in the pitch adds up to less than half a cell
            if (cells <= 8) {
                if (cells % 2 == 0) {
                    even++;
                } else {
                    odd++;
                }
            }
        }
        return even >= odd;
    }

    private static int root(int[] group, int i) {
        while (group[i] != i) {
            group[i] = group[group[i]];
            i = group[i];
        }
        return i;
    }

    /**
     * The rectangle of least area around the points, tried at every tenth of a degree from -45 to
     * 44.9, so that the decoder turns the image at most half a right angle and keeps the symbol in its
     * frame; corners top-left, top-right, bottom-right, bottom-left in the rectangle's own frame, and
     * its angle as found, not as the corners cut to whole pixels give it (the decoder's grid takes
     * dots at most two pixels off their row or column).
     */
    private static Quadrilateral boundingRectangle(GenericList<Point> points) {
        double bestArea = Double.MAX_VALUE;
        double[] best = null;
        double bestAngle = 0;
        for (int tenths = -450; tenths < 450; tenths++) {
            double angle = tenths / 10.0;
            double cos = Math.cos(Math.toRadians(angle));
            double sin = Math.sin(Math.toRadians(angle));
            double minU = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
            for (Point p : points) {
                double u = p.x * cos + p.y * sin;
                double v = -p.x * sin + p.y * cos;
                minU = Math.min(minU, u);
                maxU = Math.max(maxU, u);
                minV = Math.min(minV, v);
                maxV = Math.max(maxV, v);
            }
            double area = (maxU - minU) * (maxV - minV);
            if (area < bestArea) {
                bestArea = area;
                best = new double[] {minU, maxU, minV, maxV};
                bestAngle = angle;
            }
        }
        double cos = Math.cos(Math.toRadians(bestAngle));
        double sin = Math.sin(Math.toRadians(bestAngle));
        return new Quadrilateral(corner(best[0], best[2], cos, sin), corner(best[1], best[2], cos, sin),
                corner(best[1], best[3], cos, sin), corner(best[0], best[3], cos, sin), (float) bestAngle);
    }

    private static Point corner(double u, double v, double cos, double sin) {
        return new Point((float) (u * cos - v * sin), (float) (u * sin + v * cos));
    }
}
