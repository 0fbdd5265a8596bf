package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders Code 16K.
 */
public class Code16KRenderer extends StackedBarCodeRenderer {
    public Code16KRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new Code16KEncoder(parameters));
    }
}
