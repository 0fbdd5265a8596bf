/*
 * Defines integer dash-style constants and, in a static block, passes EnumBase.register a
 * descriptor that pairs each value with a display name. The names must stay in step with the
 * constants.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.numeric.EnumBase;

final class LineDashStyle extends EnumBase
{
  public static final int SOLID = 0;
  public static final int DASH = 1;
  public static final int DOT = 2;
  public static final int DASH_DOT = 3;
  public static final int DASH_DOT_DOT = 4;

  private LineDashStyle()
  {
  }

  static
  {
    // The anonymous descriptor's instance initializer adds the names. Values are given as longs,
    // one for each int constant above, from 0 to 4.
    EnumBase.register(new EnumBase.PlainEnumDescriptor(LineDashStyle.class, Integer.class)
    {
      {
        addValue("Solid", 0L);
        addValue("Dash", 1L);
        addValue("Dot", 2L);
        addValue("DashDot", 3L);
        addValue("DashDotDot", 4L);
      }
    });
  }
}
