/*
 * Configures the caption layout for UPC-E with the text shown, extra supplement spacing enabled
 * and a section count of one.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;

class UpceEncoder extends CaptionLayout {

    public UpceEncoder(BarCodeGenerator generator, BarCodeSettings renderer, BarCodeSettings supplementRenderer) {
        super(generator, renderer, supplementRenderer);
        showText = true;
        addExtraSpace = true;
        sectionCount = 1;
    }
}
