/*
 * Holds a pen's colour, built from an int, a fixed stroke width and a dash-style number that can
 * be changed. The dash-style number is also the key into a shared table of dash patterns, so
 * setDashStyle changes what getDashPattern returns.
 */
package com.aspose.barcode;

class DashedStroke implements Pen {

  private final SolidColor lineStyle;
  private final float width;
  private int phase;

  /**
   * Class-wide map from dash-style number to alternating on/off lengths. Only keys 1 to 4 are
   * added, so the starting style 0 has no entry.
   */
  private static final com.aspose.barcode.internal.collections.Dictionary<Integer, float[]> dashPatterns = new com.aspose.barcode.internal.collections.Dictionary<>();
  static {
    dashPatterns.add(1, new float[] { 3.0f, 1.0f });
    dashPatterns.add(2, new float[] { 1.0f, 1.0f });
    dashPatterns.add(3, new float[] { 3.0f, 1.0f, 1.0f, 1.0f });
    dashPatterns.add(4, new float[] { 3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f });
  }

  public DashedStroke(int lineStyle, float width) {
    this.lineStyle = new SolidColor(lineStyle);
    this.width = width;
    phase = 0;
  }

  @Override
  public int getColor() {
    return lineStyle.getArgb();
  }

  public SolidColor getLineStyle() {
    return lineStyle;
  }

  @Override
  public float getStrokeWidth() {
    return width;
  }

  @Override
  public int getDashStyle() {
    return phase;
  }

  @Override
  public void setDashStyle(int phase) {
    this.phase = phase;
  }

  public float[] getDashPattern() {
    // The one-element array is an out-parameter for tryGetValue; it starts as null before the
    // lookup.
    float[][] dashPattern = { null };
    dashPatterns.tryGetValue(phase, dashPattern);
    return dashPattern[0];
  }

  @Override
  public void dispose() {
  }
}
