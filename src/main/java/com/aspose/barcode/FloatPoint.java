/*
 * An immutable pair of float coordinates that can be read from or written to a BitmapImage's
 * location. Points are compared by exact coordinate equality. copy, clone and Clone each return a
 * new FloatPoint with the same coordinates.
 */
package com.aspose.barcode;

public class FloatPoint extends com.aspose.barcode.internal.util.TypedBase {
    private final float POINT_X;

    private final float POINT_Y;

    public FloatPoint() {
        POINT_X = 0.0f;
        POINT_Y = 0.0f;
    }

    public float getPointX() {
        return POINT_X;
    }

    public float getPointY() {
        return POINT_Y;
    }

    public FloatPoint(float x, float y) {
        POINT_X = x;
        POINT_Y = y;
    }

    /**
     * Captures the image's current position; later moves of the image do not change this point.
     */
    public FloatPoint(com.aspose.barcode.internal.drawing.BitmapImage img) {
        POINT_X = img.getX();
        POINT_Y = img.getY();
    }

    public void writeTo(com.aspose.barcode.internal.drawing.BitmapImage img) {
        img.setLocation(POINT_X, POINT_Y);
    }

    public void copyFrom(FloatPoint src) {
    }

    public FloatPoint copy() {
        FloatPoint dst = new FloatPoint(POINT_X, POINT_Y);
        copyFrom(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean hasSameCoordinates(FloatPoint value) {
        // Uses exact float ==, so 0.0f equals -0.0f and NaN never matches, although the reference
        // check in equals still makes a point equal to itself.
        return value.POINT_X == POINT_X && value.POINT_Y == POINT_Y;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.barcode.internal.numeric.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (com.aspose.barcode.internal.numeric.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof FloatPoint)) {
            return false;
        }

        return hasSameCoordinates((FloatPoint) obj);
    }

    /**
     * Calls a.equals, so a must not be null; a null b returns false.
     */
    public static boolean isEqual(FloatPoint a, FloatPoint b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        copyFrom((FloatPoint) dst);
    }
}
