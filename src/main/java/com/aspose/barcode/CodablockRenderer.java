package com.aspose.barcode;

/**
 * Renders Codablock F and GS1 Codablock F.
 */
public class CodablockRenderer extends StackedBarCodeRenderer {
    public CodablockRenderer(BarCodeBuilder builder, BarCodeSettings encoder) {
        super(builder, encoder);
    }
}
