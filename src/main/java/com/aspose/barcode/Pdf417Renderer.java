/*
 * Hands a Pdf417Encoder to StackedBarCodeRenderer, so each encoded row is drawn one Y-dimension
 * high.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.pdf417.Pdf417Encoder;

/**
 * Renders PDF417.
 */
public class Pdf417Renderer extends StackedBarCodeRenderer {
    public Pdf417Renderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new Pdf417Encoder(parameters));
    }
}
