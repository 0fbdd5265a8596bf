/*
 * Supplies five widths in the order wide, narrow, narrow, narrow, wide. A narrow width is one
 * module of spacing. A wide width is the spacing times the aspect ratio from the generator's D2
 * settings, rounded.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.util.TypeUtils;

class FiveBarWidthsLayout extends BarCodeLayout {
    private float barAspect = 33;

    private static final int unitModules = 1;

    public FiveBarWidthsLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
        barAspect = gen.getD2().getAspectRatio();
    }

    @Override
    public int[] getWidths() {
        int unitSize = getDrawing().getSpacing();
        int narrowSize = unitSize * unitModules;
        // Spacing 2 and aspect ratio 33 give 66, 2, 2, 2, 66.
        int wideSize = TypeUtils.roundToInt(unitSize * barAspect, 13);
        int barCount = TypeUtils.roundToInt(unitSize * barAspect, 13);
        int[] barWidths = new int[5];
        barWidths[0] = wideSize;
        barWidths[1] = narrowSize;
        barWidths[2] = narrowSize;
        barWidths[3] = narrowSize;
        barWidths[4] = barCount;
        return barWidths;
    }
}
