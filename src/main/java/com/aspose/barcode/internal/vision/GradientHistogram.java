package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;

/**
 * Gradient statistics along lines (sums of gx*gx, gy*gy, gx*gy and the sample count, y up), from
 * which the direction of the edges under the lines is found.
 */
public class GradientHistogram {
    protected GradientHistogram() {
    }

    public static void accumulate(GenericList<Point> points, ByteBitmap image, float[] stats) {
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            if (x < 1 || y < 1 || x >= image.width - 1 || y >= image.height - 1) {
                continue;
            }
            float gx = (pixel(image, x + 1, y) - pixel(image, x - 1, y)) / 2f;
            float gy = (pixel(image, x, y - 1) - pixel(image, x, y + 1)) / 2f;
            stats[0] += gx * gx;
            stats[1] += gy * gy;
            stats[2] += gx * gy;
            stats[3] += 1;
        }
    }

    public static void accumulate(Edge line, ByteBitmap image, float[] stats) {
        accumulate(LineRasterizer.rasterize(line.start, line.end), image, stats);
    }

    /**
     * The unit vector across the dominant gradient direction, along the bars (y up).
     */
    public static PointF principalDirection(float[] stats) {
        double theta = 0.5 * Math.atan2(2 * stats[2], stats[0] - stats[1]) + Math.PI / 2;
        return new PointF((float) Math.cos(theta), (float) Math.sin(theta));
    }

    public static double angleOf(PointF direction) {
        return Math.atan2(direction.getY(), direction.getX());
    }

    private static int pixel(ByteBitmap image, int x, int y) {
        return image.data[y * image.width + x] & 0xFF;
    }
}
