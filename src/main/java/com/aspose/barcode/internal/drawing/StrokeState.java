/*
 * Holds a pen's color, stroke width and dash style as plain values. The constructor sets the color
 * and width and sets the dash style to 0, which is LineDashStyle.SOLID. dispose frees nothing.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.Pen;

public class StrokeState
  implements Pen
{
  private int dashStyle;
  private int color = new DefaultColor().getValue();
  private float strokeWidth;

  @Override
  public int getColor()
  {
    return this.color;
  }

  @Override
  public float getStrokeWidth() {
    return this.strokeWidth;
  }

  @Override
  public int getDashStyle() {
    return this.dashStyle;
  }

  @Override
  public void setDashStyle(int value) {
    this.dashStyle = value;
  }

  @Override
  public void dispose()
  {
  }

  public StrokeState(int color, float width)
  {
    this.color = color;
    this.strokeWidth = width;
    setDashStyle(0);
  }
}
