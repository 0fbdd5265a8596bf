package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * Reads the pixels under a straight line, one sample per line pixel.
 */
public class LineSampler {
    protected LineSampler() {
    }

    public static GenericList<Point> linePoints(Point start, Point end) {
        return LineRasterizer.rasterize(start, end);
    }

    /**
     * @return one row holding the pixels from start to end; pixels outside the image read as empty
     */
    public static ByteBitmap sample(ByteBitmap image, Point start, Point end, byte empty) {
        return sampleAt(image, linePoints(start, end), empty);
    }

    protected static ByteBitmap sampleAt(ByteBitmap image, GenericList<Point> points, byte empty) {
        ByteBitmap row = new ByteBitmap(Math.max(points.size(), 1), 1, empty);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (image.isInside(p.getX(), p.getY())) {
                row.data[i] = image.data[p.getY() * image.width + p.getX()];
            }
        }
        return row;
    }

    /**
     * The image points at the given sample positions of the line (positions clamped to the line).
     */
    public static Point[] pointsAt(Point start, Point end, int[] positions) {
        GenericList<Point> points = linePoints(start, end);
        Point[] result = new Point[positions.length];
        for (int i = 0; i < positions.length; i++) {
            int index = Math.max(0, Math.min(points.size() - 1, positions[i]));
            result[i] = points.get(index).copy();
        }
        return result;
    }
}
