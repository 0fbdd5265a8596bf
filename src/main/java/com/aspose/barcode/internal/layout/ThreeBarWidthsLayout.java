/*
 * Supplies three widths from unit counts of 5, 1 and 7 modules. In auto-size mode 1,
 * computeBarSizes first rescales the counts so their 13 units fill the barcode height. getWidths
 * then rounds the spacing times each count.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;

class ThreeBarWidthsLayout extends BarCodeLayout {
    private float barUnits = 5;

    private float spaceUnits = 1;

    private float gapUnits = 7;

    public ThreeBarWidthsLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
    }

    @Override
    protected void computeBarSizes() {
        super.computeBarSizes();
        if (getGenerator().getAutoSizeMode() == 1) {
            // Height 130 gives 130 / 13 = 10 pixels per unit. With X dimension 2 the counts become
            // 25, 5 and 35, and spacing 2 then yields 50, 10 and 70. The fields are rescaled in
            // place, so each further call in mode 1 scales them again.
            int segHeight = TypeUtils.roundToInt((
                            (int) getGenerator().getBarCodeHeight().getPixels() /
                                    (barUnits + spaceUnits + gapUnits)),
                    13);
            barUnits = barUnits * segHeight / getGenerator().getXDimension().getPixels();
            spaceUnits = spaceUnits * segHeight / getGenerator().getXDimension().getPixels();
            gapUnits = gapUnits * segHeight / getGenerator().getXDimension().getPixels();
        }
    }

    @Override
    public int[] getWidths() {
        int unitSize = getDrawing().getSpacing();
        int widthBar = TypeUtils.roundToInt(DecimalMath.round(unitSize * barUnits),
                14);
        int widthSpace = TypeUtils.roundToInt(DecimalMath.round(unitSize * spaceUnits),
                14);
        int widthGap = TypeUtils.roundToInt(DecimalMath.round(unitSize * gapUnits),
                14);
        int[] barWidths = new int[3];
        barWidths[0] = widthBar;
        barWidths[1] = widthSpace;
        barWidths[2] = widthGap;
        return barWidths;
    }
}
