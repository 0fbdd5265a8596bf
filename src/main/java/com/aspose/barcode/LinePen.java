package com.aspose.barcode;

import android.graphics.Paint;

/**
 Basic line pen class.
 */
public class LinePen implements Pen {

    /**
     Pen paint.
     */
    private final Paint paint = new Paint();

    /**
     Dash type of line.
     */
    private int dashStyle;

    /**
     Color of line.
     */
    @Override
    public int getColor() {
        return paint.getColor();
    }

    /**
     Width of line.
     */
    @Override
    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    /**
     Dash type of line.
     */
    @Override
    public int getDashStyle() {
        return dashStyle;
    }

    /**
     Dash type of line.
     */
    @Override
    public void setDashStyle(int value)
    {
        dashStyle = value;
        // Values other than 1 to 4 clear the current path effect, so lines draw solid, while
        // dashStyle still records the new value.
        applyDashEffect(paint, value);
    }

    /**
     Nothing to release; the pen holds no resources.
     */
    @Override
    public void dispose() {

    }

    /**
     * This returns the pen's own Paint, so any change made to it also changes later strokes drawn
     * with this pen.
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     Initializes a new instance of the {@link LinePen} class.

     @param argb Color of line.
     @param width Width of line.

     */
    public LinePen(int argb, float width) {
        paint.setColor(argb);
        paint.setStrokeWidth(width);
        // STROKE style is required because Canvas draws rectangles and ovals filled when given a
        // FILL paint.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     Applies a numeric dash type.

     @param paint Pen to apply parameters.
     @param value Numeric value of dash effect.
     */
    private void applyDashEffect(Paint paint, int value) {
        switch (value) {
            case 1:
                paint.setPathEffect(DashEffects.DASH);
                break;
            case 2:
                paint.setPathEffect(DashEffects.DOT);
                break;
            case 3:
                paint.setPathEffect(DashEffects.DASH_DOT);
                break;
            case 4:
                paint.setPathEffect(DashEffects.DASH_DOT_DOT);
                break;
            default:
                paint.setPathEffect(null);
                break;
        }
    }
}
