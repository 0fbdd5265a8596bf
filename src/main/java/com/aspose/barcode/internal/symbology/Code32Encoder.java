package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.Code32;

/**
 * Encodes Code 32 (Italian pharmacode): eight digits and a check digit, written in base 32 as Code
 * 39; the display text is "A" and the nine digits.
 */
public class Code32Encoder extends BarCodeSettings {
    public Code32Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        Code32 symbol = SymbolPatterns.encode(new Code32(), sanitize(text));
        String readable = symbol.getHumanReadableText();
        setChecksum(readable.substring(readable.length() - 1));
        setDisplayText(readable);
        return SymbolPatterns.wideNarrow(symbol);
    }
}
