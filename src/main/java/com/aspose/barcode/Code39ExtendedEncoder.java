/*
 * Builds an okapibarcode extended Code 39 symbol with a wide-to-narrow ratio of 2, encodes the
 * ASCII-filtered text and returns the symbol as a wide/narrow bar string.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code3Of9Extended;

/**
 * Encodes Code 39 extended (full ASCII), with the modulo 43 check character when checksums are
 * switched on.
 */
public class Code39ExtendedEncoder extends BarCodeSettings {
    public Code39ExtendedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, SymbolPatterns.ASCII);
    }

    @Override
    public String encode(String text) {
        Code3Of9Extended symbol = new Code3Of9Extended();
        symbol.setModuleWidthRatio(2);
        // Only the Yes mode adds the check character; every other checksum mode leaves the symbol
        // without one.
        if (getChecksumMode() == EnableChecksum.Yes) {
            symbol.setCheckDigit(Code3Of9Extended.CheckDigit.MOD43);
        }
        SymbolPatterns.encode(symbol, sanitize(text));
        return SymbolPatterns.wideNarrow(symbol);
    }
}
