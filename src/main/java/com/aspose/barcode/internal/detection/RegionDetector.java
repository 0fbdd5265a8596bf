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
 * dot symbol, each as the smallest rectangle around the dot centres.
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
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            ConnectedComponent dot = dots.get(i);
            sizes[i] = Math.max(dot.right - dot.left, dot.bottom - dot.top) + 1;
        }
        int[] sorted = sizes.clone();
        Arrays.sort(sorted);
        int dotSize = sorted[count / 2];
        // Dots of a symbol lie at most two dot pitches apart, a pitch being at most twice the dot.
        long reach = 4L * dotSize;

        int[] group = new int[count];
        for (int i = 0; i < count; i++) {
            group[i] = i;
        }
        for (int i = 0; i < count; i++) {
            if (sizes[i] > 2 * dotSize) {
                continue;
            }
            for (int j = i + 1; j < count; j++) {
                if (sizes[j] > 2 * dotSize) {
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
            GenericList<Point> centres = new GenericList<Point>();
            for (int i = 0; i < count; i++) {
                if (sizes[i] <= 2 * dotSize && root(group, i) == g) {
                    centres.add(dots.get(i).center);
                }
            }
            if (centres.size() >= MIN_DOTS) {
                regions.add(boundingRectangle(centres));
            }
        }
        return regions;
    }

    private static int root(int[] group, int i) {
        while (group[i] != i) {
            group[i] = group[group[i]];
            i = group[i];
        }
        return i;
    }

    /**
     * The rectangle of least area around the points, tried at every whole degree from 0 to 89;
     * corners top-left, top-right, bottom-right, bottom-left in the rectangle's own frame.
     */
    private static Quadrilateral boundingRectangle(GenericList<Point> points) {
        double bestArea = Double.MAX_VALUE;
        double[] best = null;
        int bestAngle = 0;
        for (int angle = 0; angle < 90; angle++) {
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
                corner(best[1], best[3], cos, sin), corner(best[0], best[3], cos, sin));
    }

    private static Point corner(double u, double v, double cos, double sin) {
        return new Point((float) (u * cos - v * sin), (float) (u * sin + v * cos));
    }
}
