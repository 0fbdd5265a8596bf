/*
 * Reuses the Data Matrix encoder, passing the GS1 flag through to it.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Data Matrix holding GS1 data, "(01)...".
 */
public class Gs1DataMatrixEncoder extends DataMatrixEncoder {
    public Gs1DataMatrixEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        // true marks the text as GS1 data for encodeMatrix.
        return encodeMatrix(text, true);
    }
}
