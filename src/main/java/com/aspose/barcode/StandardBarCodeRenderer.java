package com.aspose.barcode;

/**
 * Internal class. Renders the linear symbologies that need no metrics of their own.
 */
public class StandardBarCodeRenderer extends BarCodeRenderer {
    public StandardBarCodeRenderer(BarCodeBuilder builder, BarCodeSettings settings) {
        super(builder, settings);
    }
}
