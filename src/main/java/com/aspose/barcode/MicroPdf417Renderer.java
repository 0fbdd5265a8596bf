/*
 * Connects MicroPDF417 to the stacked renderer base by building it with a MicroPdf417Encoder over
 * the given parameters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders Micro PDF417.
 */
public class MicroPdf417Renderer extends StackedBarCodeRenderer {
    public MicroPdf417Renderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new MicroPdf417Encoder(parameters));
    }
}
