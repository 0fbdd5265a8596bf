package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.ak.Projection;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.t.Quad;
import com.aspose.barcode.internal.vision.Geometry;

/**
 * Turns a quad into the corners of its source and of its rectified image, and rectifies it.
 */
public final class CornerUtils {
    private CornerUtils() {
    }

    /**
     * The quad's own corners in the source image.
     */
    public static Geometry.Corners firstCorners(Quad quad) {
        GenericList<Point> p = quad.getPoints();
        return new Geometry.Corners(toF(p.get(0)), toF(p.get(1)), toF(p.get(2)), toF(p.get(3)));
    }

    /**
     * The upright rectangle the quad is rectified to: as wide as its longer horizontal side and as
     * high as its longer vertical side.
     */
    public static Geometry.Corners secondCorners(Quad quad) {
        float width = (float) Math.ceil(Math.max(quad.getTopLength(), quad.getBottomLength()));
        float height = (float) Math.ceil(Math.max(quad.getLeftLength(), quad.getRightLength()));
        return new Geometry.Corners(new PointF(0, 0), new PointF(width, 0), new PointF(0, height), new PointF(width, height));
    }

    /**
     * Samples the source quad into an image of the target's extent (nearest pixel; points off the
     * source read white).
     */
    public static Projection rectify(ByteBitmap image, Geometry.Corners source, Geometry.Corners target) {
        int width = Math.max(1, (int) target.extent.getX());
        int height = Math.max(1, (int) target.extent.getY());
        Geometry.Mapping mapping = new Geometry.Mapping(target, source);
        ByteBitmap result = new ByteBitmap(width, height, ByteBitmap.WHITE);
        float[] row = new float[width * 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                row[x * 2] = x + 0.5f;
                row[x * 2 + 1] = y + 0.5f;
            }
            mapping.transform(row);
            for (int x = 0; x < width; x++) {
                int sx = (int) Math.floor(row[x * 2]);
                int sy = (int) Math.floor(row[x * 2 + 1]);
                if (image.isInside(sx, sy)) {
                    result.setPixel(x, y, image.getPixel(sx, sy));
                }
            }
        }
        return new Projection(result, mapping);
    }

    private static PointF toF(Point p) {
        return new PointF(p.getX(), p.getY());
    }
}
