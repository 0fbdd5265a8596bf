package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;

/**
 Layout that adds nothing to the base layout.
*/
class PlainBarLayout extends BarCodeLayout {
    /**
     * Passes both arguments unchanged to the base constructor.
     */
    public PlainBarLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
    }
}
