package com.aspose.barcode.internal.u;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.v.BaseLocator;

/**
 * Measurements around a region: module size and the dark/light transitions along a segment.
 */
public final class RegionMath {
    private RegionMath() {
    }

    /**
     * The mean length of the two runs on each side of the run holding the point, along its row
     * and its column; 1 when no run is found.
     */
    public static float estimateModuleSize(Point center, ByteBitmap image, BaseLocator.Settings settings) {
        int total = 0;
        int count = 0;
        int[][] directions = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] d : directions) {
            int x = center.getX();
            int y = center.getY();
            boolean dark = settings.isDark(image, x, y);
            // leave the run holding the point, then measure the next two
            for (int run = 0; run < 3 && image.isInside(x, y); run++) {
                int length = 0;
                while (image.isInside(x, y) && settings.isDark(image, x, y) == dark) {
                    x += d[0];
                    y += d[1];
                    length++;
                }
                if (run > 0 && image.isInside(x, y)) {
                    total += length;
                    count++;
                }
                dark = !dark;
            }
        }
        return count == 0 ? 1 : total / (float) count;
    }

    /**
     * The points along the segment from start to end where the pixel color changes.
     */
    public static GenericList<Point> collectTransitions(Point start, Point end, BaseLocator.Settings settings, ByteBitmap image) {
        GenericList<Point> transitions = new GenericList<Point>();
        GenericList<Point> line = image.getLinePoints(start, end);
        for (int i = 1; i < line.size(); i++) {
            Point previous = line.get(i - 1);
            Point current = line.get(i);
            if (settings.isDark(image, previous.getX(), previous.getY()) != settings.isDark(image, current.getX(), current.getY())) {
                transitions.add(current);
            }
        }
        return transitions;
    }
}
