package com.aspose.barcode;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.drawing.RectangleF;

/**
 Base interface class for drawable device context.
 */
public interface GraphicsSurface {

    /**
     Get left bound of the clip area.

     @return Left position of the clip area.
     */
    float getClipLeft();

    /**
     Get top bound of the clip area.

     @return Top position of the clip area.
     */
    float getTop();

    /**
     Get size of viewport.

     @return Size of viewport in {@link Dimensions} value.
     */
    Dimensions getViewport();

    /**
     Gets drawing unit type.

     @return One of the units: {@link BarcodeUnitType}
     */
    int getUnitType();

    /**
     Create a color.

     @param argb Incoming ARGB value.
     @return New instance of {@link ColorRef}
     */
    ColorRef createColor(int argb);

    /**
     Create a line pen.

     @param argb    ARGB value of line.
     @param width   Width in float value.
     @return New instance of {@link Pen}.
     */
    Pen createPen(int argb, float width);

    /**
     Translates in 2D space.

     @param x Left position.
     @param y Top position.
     */
    void translate2(float x, float y);

    /**
     Rotates around current origin.

     @param angle Angle to rotate.
     */
    void rotate2(float angle);

    /**
     Fill background with color.

     @param backColor Background color in ARGB.
     */
    void fillBackground(int backColor);

    /**
     Fill a polygon.

     @param color   Color to fill.
     @param points  Points of polygon.
     */
    void fillPolygon(ColorRef color, Point[] points);

    /**
     Fill a rectangular area.

     @param color   Color to fill.
     @param rect    Area to fill.
     */
    void fillRect(ColorRef color, RectangleF rect);

    /**
     Fill a rectangular area.

     @param color   Color to fill.
     @param bounds  Area to fill.
     */
    void fillRegion(ColorRef color, BoundsInt bounds);

    /**
     Draw a rectangular area.

     @param pen     Pen to draw.
     @param rect    Area to draw.
     */
    void strokeRect(Pen pen, RectangleF rect);

    /**
     Draw a rectangular area.

     @param pen ARGB line.
     @param region Area in {@link BoundsInt}
     */
    void strokeRegion(Pen pen, BoundsInt region);

    /**
     Fill an oval.

     @param color   Color to fill.
     @param bounds  Bounds of oval.
     */
    void fillOval(ColorRef color, RectangleF bounds);

    /**
     Draw a line in floating-point value.

     @param pen     Pen to draw.
     @param from    Origin position.
     @param to      Target position.
     */
    void strokeLine(Pen pen, PointF from, PointF to);

    /**
     Draw a line in integer value.

     @param pen     Pen to draw.
     @param from    Origin position.
     @param to      Target position.
     */
    void strokeLinePoints(Pen pen, Point from, Point to);

    /**
     Draw a text at specified position.

     @param text Text content.
     @param paint Paint to write.
     @param foreColor Color of text.
     @param origin  Origin of text.
     */
    void drawTextAt(String text, TextPaint paint, ColorRef foreColor, PointF origin);

    /**
     Draw a text at specified position.

     @param text Text content.
     @param paint Paint to write.
     @param foreColor Color of text.
     @param x Left position.
     @param y Top position.
     */
    void drawText(String text, TextPaint paint, ColorRef foreColor, float x, float y);

    /**
     Draw a text inside an area.

     @param text Text content.
     @param paint Paint to write.
     @param foreColor Color of text.
     @param bounds Area of text.
     */
    void drawTextInBounds(String text, TextPaint paint, ColorRef foreColor, RectangleF bounds);

    /**
     Draw a text inside an area with alignment.

     @param text Text content.
     @param paint Paint to write.
     @param foreColor Color of text.
     @param bounds Area of text.
     @param format Text format align of text.
     */
    void drawTextAligned(String text, TextPaint paint, ColorRef foreColor, RectangleF bounds, TextFormat format);
}
