/*
 * Computes the axis-aligned bounding size of the layout's total box after rotation by an angle in
 * degrees. It writes that size back into the layout's rotated width and height.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.DecimalMath;

/**
 * 负责对条码布局进行旋转计算。
 */
public class LayoutRotator {

    /**
     * Stores the rotated bounding size of a box of totalWidth by totalHeight: its width goes to
     * rotatedWidth and its height to rotatedHeight.
     */
    public static void rotateLayout(float angle, Layout2 layout) {
        final SizeF pt = rotateSize(angle, new SizeF(layout.getTotalWidth(), layout.getTotalHeight())).copy();
        layout.setRotatedWidth(pt.getWidth());
        layout.setRotatedHeight(pt.getHeight());
    }

    // bounding size of a box of the given size rotated by the angle
    private static SizeF rotateSize(float angle, SizeF size) {
        // An angle of exactly 0 returns the given size object as it is.
        if (angle == 0) {
            return size;
        }

        // Normalises to the range 0 to under 360, so -90 becomes 270.
        angle %= 360f;
        if (angle < 0) {
            angle = 360f + angle;
        }

        final double num2 = angle * Math.PI / 180;

        double num3 = size.getWidth();
        double num4 = size.getHeight();

        double num5 = num2;
        while (num5 < 0) {
            num5 += 2*Math.PI;
        }

        double num7, num10;
        double num8, num9;

        // Both branches give width |cos|·w + |sin|·h and height |sin|·w + |cos|·h. For 100 by 50
        // this is about 50 by 100 at 90 degrees, and about 106.07 by 106.07 at 45 degrees.
        if (num5 >= 0 && num5 < Math.PI / 2
            || num5 >= Math.PI && num5 < 3 * Math.PI / 2) {
            num7 = DecimalMath.abs(DecimalMath.cos(num5)) * num3;
            num10 = DecimalMath.abs(DecimalMath.sin(num5)) * num3;
            num8 = DecimalMath.abs(DecimalMath.cos(num5)) * num4;
            num9 = DecimalMath.abs(DecimalMath.sin(num5)) * num4;
        }
        else {
            num7 = DecimalMath.abs(DecimalMath.sin(num5)) * num4;
            num10 = DecimalMath.abs(DecimalMath.cos(num5)) * num4;
            num8 = DecimalMath.abs(DecimalMath.sin(num5)) * num3;
            num9 = DecimalMath.abs(DecimalMath.cos(num5)) * num3;
        }
        return new SizeF((float) (num7 + num9), (float) (num8 + num10));
    }
}
