/*
 * Tests whether a pixel is dark: its byte, read as 0-255, must be below the threshold, and a zero
 * or negative threshold means 128. Reads come from a scan context or a bitmap.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class PixelThreshold {
    public static boolean isDarkAt(Point point, ScanContext context, int brightnessThreshold) {
        if (brightnessThreshold <= 0) {
            brightnessThreshold = 128;
        }
        return (context.getPixel(point.getX(), point.getY()) & 0xFF) < brightnessThreshold;
    }

    public static boolean isDarkAtMatrix(Point point, ByteBitmap matrix, int brightnessThreshold) {
        if (brightnessThreshold <= 0) {
            brightnessThreshold = 128;
        }
        // Points off the bitmap count as not dark.
        if (point.getX() < 0 || point.getY() < 0 || point.getX() >= matrix.getWidth() || point.getY() >= matrix.getHeight()) {
            return false;
        }
        return (matrix.getPixel(point) & 0xFF) < brightnessThreshold;
    }
}
