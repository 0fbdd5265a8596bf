/*
 * Represents a 2D line as y = slope * x + intercept, with vertical and horizontal flags that
 * override the slope form. It projects integer points onto the line or builds the perpendicular
 * through a point.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;

class LineEquation {
    private float slope;

    public float getSlope() {
        return slope;
    }

    private float intercept;

    public float getIntercept() {
        return intercept;
    }

    boolean vertical;

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean value) {
        vertical = value;
    }

    private int verticalX;

    public int getVerticalX() {
        return verticalX;
    }

    public void setVerticalX(int value) {
        verticalX = value;
    }

    private int horizontalY;

    public int getHorizontalY() {
        return horizontalY;
    }

    public void setHorizontalY(int value) {
        horizontalY = value;
    }

    private boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean value) {
        horizontal = value;
    }

    public LineEquation(float slope, float intercept) {
        this.slope = slope;
        this.intercept = intercept;
    }

    /**
     * Keeps the point's x and returns the line's y there, rounded by adding 0.5 and truncating
     * toward zero: slope 0.5, intercept 1 and x 3 give 1.5 + 1 + 0.5 = 3.0, so y is 3. The
     * vertical flag is checked before the horizontal one.
     */
    public Point computeY(Point x) {
        if (isVertical()) {
            return new Point(getVerticalX(), x.getY());
        }

        if (isHorizontal()) {
            return new Point(x.getX(), getHorizontalY());
        }

        return new Point(x.getX(), (int) (slope * x.getX() + intercept + 0.5f));
    }

    public Point computeX(Point y) {
        if (isVertical()) {
            return new Point(getVerticalX(), y.getY());
        }

        if (isHorizontal()) {
            return new Point(y.getX(), getHorizontalY());
        }

        int yCoord = y.getY();
        // Solves x = (y - intercept) / slope with the same add-0.5 truncation: slope 2, intercept
        // 1 and y 7 give 3 + 0.5, so x is 3.
        int xCoord = (int) ((y.getY() - intercept) / slope + 0.5);
        return new Point(xCoord, yCoord);
    }

    public LineEquation perpendicularThrough(Point x) {
        // A NaN slope is treated as vertical, so the perpendicular is horizontal at the point's y.
        if (DecimalMath.isNaN(slope)) {
            float y = (float) x.getY();
            float intercept = 0;
            LineEquation result = new LineEquation(0, y);
            result.setHorizontal(true);
            result.setHorizontalY(x.getY());
            return result;
        }

        if (slope == 0) {
            if (isVertical()) {
                LineEquation result = new LineEquation(0, x.getY());
                result.setHorizontal(true);
                result.horizontalY = x.getY();
                return result;
            }

            if (isHorizontal()) {
                LineEquation result = new LineEquation(0, x.getX());
                result.setVertical(true);
                result.verticalX = x.getX();
                return result;
            }

            // A zero slope without either flag gives a line whose slope and intercept are both
            // NaN.
            return new LineEquation(Float.NaN, Float.NaN);
        }

        // Takes the negative reciprocal slope through the point: slope 2 through (4, 1) gives
        // slope -0.5 and intercept 1 + 2 = 3.
        float theta = -1.0f / slope;
        float i = x.getY() - theta * x.getX();
        return new LineEquation(theta, i);
    }
}
