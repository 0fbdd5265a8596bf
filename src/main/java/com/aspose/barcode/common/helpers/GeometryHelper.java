package com.aspose.barcode.common.helpers;

import com.aspose.barcode.internal.drawing.RectangleF;

/**
 * Layout arithmetic on rectangles. Each method changes and returns the rectangle it is given,
 * so callers pass a copy.
 */
public final class GeometryHelper {

    private GeometryHelper() {
    }

    /**
     * Moves the rectangle by (dx, dy); its size stays.
     */
    public static RectangleF offset(RectangleF rect, float dx, float dy) {
        rect.setX(rect.getX() + dx);
        rect.setY(rect.getY() + dy);
        return rect;
    }

    /**
     * Grows the rectangle's width by dx and height by dy; its origin stays.
     */
    public static RectangleF inflate(RectangleF rect, float dx, float dy) {
        rect.setWidth(rect.getWidth() + dx);
        rect.setHeight(rect.getHeight() + dy);
        return rect;
    }

    public static RectangleF moveOrigin(RectangleF rect, float dx, float dy) {
        return offset(rect, dx, dy);
    }

    public static RectangleF shiftOrigin(RectangleF rect, float dx, float dy) {
        return inflate(rect, dx, dy);
    }
}
