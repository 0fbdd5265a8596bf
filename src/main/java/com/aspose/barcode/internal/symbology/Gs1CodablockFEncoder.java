/*
 * Encodes the text as Codablock F rows through the inherited encodeRows, passing true as its flag;
 * everything else comes from the base encoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.CodablockFEncoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Codablock F holding GS1 data, "(01)...".
 */
public class Gs1CodablockFEncoder extends CodablockFEncoder {
    public Gs1CodablockFEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeRows(text, true);
    }
}
