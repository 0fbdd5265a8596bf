package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders Australia Post four-state barcodes with the RM4SCC metrics.
 */
public class AustraliaPostRenderer extends Rm4SccLayout {
    public AustraliaPostRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new AustraliaPostEncoder(parameters));
    }
}
