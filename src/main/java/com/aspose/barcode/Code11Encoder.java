package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code11;

/**
 * Encodes Code 11 with one check digit (C), or two (C and K) for texts longer than ten
 * characters, unless checksums are switched off.
 */
public class Code11Encoder extends BarCodeSettings {
    private static final String ALLOWED_CHARS = "0123456789-";

    public Code11Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, ALLOWED_CHARS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        Code11 symbol = new Code11();
        symbol.setModuleWidthRatio(2);
        symbol.setCheckDigitCount(getChecksumMode() == EnableChecksum.No ? 0 : data.length() > 10 ? 2 : 1);
        SymbolPatterns.encode(symbol, data);
        String readable = symbol.getHumanReadableText();
        setChecksum(readable.substring(data.length()));
        setDisplayText(getParameters().isAlwaysShowChecksum() ? readable : data);
        return SymbolPatterns.wideNarrow(symbol);
    }
}
