package com.aspose.barcode.internal.az;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.NotFoundException;
import com.aspose.barcode.internal.u.RegionMath;
import com.aspose.barcode.internal.v.BaseLocator;

/**
 * Finds one side of a symbol: two neighbouring walkers step outward together until the segment
 * between them crosses at most one transition, i.e. lies in the quiet zone past the side.
 */
public final class Tracer {
    private Tracer() {
    }

    /**
     * Writes the two points of the side to first[0] and second[0]. When a walker leaves the image
     * first, the last points inside are written, or NotFoundException is thrown when
     * throwIfOutside is set.
     */
    public static void trace(ByteBitmap image, BaseLocator.Settings settings, int start, EdgeWalker walker, EdgeWalker walker2,
            Point[] first, Point[] second, boolean throwIfOutside) {
        Point a = walker.pointAt(start);
        Point b = walker2.pointAt(start);
        for (int step = start; ; step++) {
            Point nextA = walker.pointAt(step);
            Point nextB = walker2.pointAt(step);
            if (!image.isInside(nextA) || !image.isInside(nextB)) {
                if (throwIfOutside) {
                    throw new NotFoundException("The side leaves the image");
                }
                break;
            }
            a = nextA;
            b = nextB;
            if (RegionMath.collectTransitions(a.copy(), b.copy(), settings, image).size() <= 1) {
                break;
            }
        }
        first[0] = a;
        second[0] = b;
    }
}
