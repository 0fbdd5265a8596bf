/*
 * Supplies one width per whitespace-split element of the encoded text. The first width is wide,
 * and each later group of four is narrow, narrow, narrow, wide. Widths come from the module
 * spacing and the D2 aspect ratio.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.StringHelper;

class PatternWidthsLayout extends BarCodeLayout {
    private float barAspect = 34;

    private static final int unitModules = 1;

    public PatternWidthsLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
        barAspect = gen.getD2().getAspectRatio();
    }

    @Override
    public int[] getWidths() {
        int unitSize = getDrawing().getSpacing();
        int narrowSize = unitSize * unitModules;
        int wideSize = TypeUtils.roundToInt(unitSize * barAspect, 13);
        int barCount = StringHelper.split(getEncodedText()).length;
        int[] barWidths = new int[barCount];
        barWidths[0] = wideSize;
        // Each pass fills four entries, so nine elements with wide 68 and narrow 2 give 68, 2, 2,
        // 2, 68, 2, 2, 2, 68.
        for (int i = 1; i < barCount; i = i + 4) {
            barWidths[i] = narrowSize;
            barWidths[i + 1] = narrowSize;
            barWidths[i + 2] = narrowSize;
            barWidths[i + 3] = wideSize;
        }
        return barWidths;
    }
}
