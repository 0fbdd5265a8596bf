package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders USPS OneCode (Intelligent Mail) four-state barcodes with the RM4SCC metrics.
 */
public class OneCodeRenderer extends Rm4SccLayout {
    public OneCodeRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new OneCodeEncoder(parameters));
    }
}
