/*
 * Reuses the caption layout with four-digit groups, no leading character and a 67-module lower
 * strip.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;

class CompactCaptionLayout extends CaptionLayout {
    public CompactCaptionLayout(BarCodeGenerator gen, BarCodeSettings eSpace1, BarCodeSettings eSpace2) {
        super(gen, eSpace1, eSpace2);
        digitCount = 4;
        showText = false;
        rightSectionUnits = 67;
    }
}
