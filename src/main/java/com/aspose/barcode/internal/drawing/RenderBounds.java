/*
 * Acts as a measuring surface. Drawing code that writes to a GraphicsSurface can be pointed at it,
 * and the caller then reads the right-most and bottom-most coordinates reached by filled
 * rectangles, regions, ovals, polygons and stroked regions. Width and height start at zero, so
 * they measure from the origin rather than from the smallest coordinate drawn. Negative
 * coordinates never lower them. Colors and pens are built as plain value holders, so drawing code
 * can create them as usual. Text, lines, transforms, reset and viewport queries throw
 * UnsupportedOperationException, so a drawing path that uses any of them cannot be measured here.
 */
package com.aspose.barcode.internal.drawing;
import com.aspose.barcode.Dimensions;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.TextFormat;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.RectangleF;

// Draws nothing; shape calls only grow the recorded width and height to the furthest extent reached.
public class RenderBounds
  implements GraphicsSurface
{
  /**
   * Largest right edge recorded so far, in the drawing calls' own coordinates. The setters can
   * also assign it directly, for example back to zero before a new measurement.
   */
  private float width;
  private float height;

  public float getWidth()
  {
    return this.width;
  }

  public void setWidth(float value) {
    this.width = value;
  }

  public float getHeight() {
    return this.height;
  }

  public void setHeight(float value) {
    this.height = value;
  }

  @Override
  public float getClipLeft()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public float getTop()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public Dimensions getViewport()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getUnitType()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void fillBackground(int color)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * The color is stored but never read by the fill methods here, which use only geometry.
   */
  @Override
  public ColorRef createColor(int color)
  {
    return new ResourceHandle(color);
  }

  @Override
  public Pen createPen(int color, float width)
  {
    return new StrokeState(color, width);
  }

  public void reset()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void strokeLine(Pen pen, PointF pointFrom, PointF pointTo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void strokeLinePoints(Pen pen, Point positionFrom, Point positionTo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void strokeRect(Pen pen, RectangleF rect) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void strokeRegion(Pen pen, BoundsInt region) {
    // The integer right and bottom are widened to float before the comparison. For example, a
    // region with right 40 and bottom 12, after 30 by 20 was recorded, leaves 40 by 20.
    setWidth(DecimalMath.max(getWidth(), (float)region.getRight()));
    setHeight(DecimalMath.max(getHeight(), (float)region.getBottom()));
  }

  @Override
  public void drawTextAt(String text, TextPaint font, ColorRef color, PointF position) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void drawText(String text, TextPaint font, ColorRef color, float xPos, float yPos) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void drawTextInBounds(String text, TextPaint font, ColorRef color, RectangleF rect) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void drawTextAligned(String text, TextPaint font, ColorRef color, RectangleF rect, TextFormat align) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void fillOval(ColorRef color, RectangleF rect) {
    // Only the oval's bounding rectangle is used, so the measured extent covers the rectangle's
    // corners even where the curve does not reach them.
    setWidth(Math.max(getWidth(), rect.getRight()));
    setHeight(Math.max(getHeight(), rect.getBottom()));
  }

  @Override
  public void fillPolygon(ColorRef color, Point[] pointsFromSchema) {
    // Every vertex is checked, so the result is the largest x and the largest y, which may come
    // from different vertices. For points (5,30) and (50,2) it records 50 by 30. An empty array
    // changes nothing.
    for (int i = 0; i < pointsFromSchema.length; i++) {
      setWidth(Math.max(getWidth(), pointsFromSchema[i].x));
      setHeight(Math.max(getHeight(), pointsFromSchema[i].y));
    }
  }

  @Override
  public void fillRect(ColorRef color, RectangleF rect) {
    setWidth(DecimalMath.max(getWidth(), rect.getRight()));
    setHeight(DecimalMath.max(getHeight(), rect.getBottom()));
  }

  @Override
  public void fillRegion(ColorRef color, BoundsInt rect) {
    // Converts the integer region to a float rectangle and reuses fillRect, so both fill paths
    // measure the same way.
    fillRect(color, RectangleF.fromBounds(rect).copy());
  }

  @Override
  public void rotate2(float angle) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void translate2(float x, float y) {
    // Since translation and rotation throw, every recorded extent is in untransformed coordinates.
    throw new UnsupportedOperationException();
  }
}
