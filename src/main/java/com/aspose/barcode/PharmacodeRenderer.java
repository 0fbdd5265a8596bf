/*
 * Pairs a PharmacodeEncoder built from the parameters with the generic BarCodeRenderer drawing
 * path.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders Pharmacode.
 */
public class PharmacodeRenderer extends BarCodeRenderer {
    public PharmacodeRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new PharmacodeEncoder(parameters));
    }
}
