package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.Disposable;

/**
 Base drawing-pen interface.
 */
public interface Pen extends Disposable {

    /**
     Get color of pen.

     @return Color value in ARGB format.
     */
    int getColor();

    /**
     Get width of pen.

     @return Width of pen in float value.
     */
    float getStrokeWidth();

    /**
     Get dash-type line.

     @return Dash style value.
     */
    int getDashStyle();

    /**
     Set dash-type line.

     @param value Dash style value.
     */
    void setDashStyle(int value);
}
