/*
 * Pairs the builder with a PatchCodeEncoder built from the same parameters and leaves all drawing
 * to BarCodeRenderer.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.PatchCodeEncoder;

/**
 * Renders Patch codes.
 */
public class PatchCodeRenderer extends BarCodeRenderer {
    public PatchCodeRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new PatchCodeEncoder(parameters));
    }
}
