/*
 * Configures the caption layout for UPC-A: digit count 5, text shown, extra supplement spacing
 * enabled and extra spacing of 7.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;

class UpcaEncoder extends CaptionLayout {

    public UpcaEncoder(BarCodeGenerator generator, BarCodeSettings renderer, BarCodeSettings supplementRenderer) {
        super(generator, renderer, supplementRenderer);
        digitCount = 5;
        showText = true;
        addExtraSpace = true;
        extraSpacing = 7;
    }
}
