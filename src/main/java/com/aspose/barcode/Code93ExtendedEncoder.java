package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Code 93 over all of ASCII; characters outside the standard set are written as shift pairs.
 */
public class Code93ExtendedEncoder extends Code93StandardEncoder {
    public Code93ExtendedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, SymbolPatterns.ASCII);
    }
}
