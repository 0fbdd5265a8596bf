package com.aspose.barcode;

import com.aspose.barcode.internal.maxicode.MaxiCodeEncoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders MaxiCode: the hexagon modules on square cells, odd rows shifted half a module, and the
 * bull's-eye that the ring module '@' draws.
 */
public class MaxiCodeRenderer extends DefaultBarcodeGenerator {
    public MaxiCodeRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new MaxiCodeEncoder(parameters));
    }
}
