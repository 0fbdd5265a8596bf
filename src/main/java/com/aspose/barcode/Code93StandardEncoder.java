package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code93;

/**
 * Encodes Code 93 with its two check characters. The standard set is the 43 characters of Code
 * 39; the extended encoder accepts all of ASCII.
 */
public class Code93StandardEncoder extends BarCodeSettings {
    public Code93StandardEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, SymbolBase.ALLOWED_CHARS);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.row(SymbolPatterns.encode(new Code93(), sanitize(text)));
    }
}
