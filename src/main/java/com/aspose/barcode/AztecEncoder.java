package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.AztecCode;
import uk.org.okapibarcode.backend.AztecRune;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Encodes Aztec Code: compact or full range as the symbol mode says (either when Auto), or an
 * Aztec rune for a number from 0 to 255. The error level is the minimum share of error
 * correction in percent.
 */
public class AztecEncoder extends BarCodeSettings {
    public AztecEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int mode = getParameters().getAztecSymbolMode();
        Symbol symbol;
        if (mode == AztecSymbolMode.Rune) {
            symbol = new AztecRune();
        } else {
            AztecCode aztec = new AztecCode(mode == AztecSymbolMode.Compact ? AztecCode.Mode.COMPACT
                    : mode == AztecSymbolMode.FullRange ? AztecCode.Mode.NORMAL : AztecCode.Mode.ANY);
            // The served encoder's levels are more than 10, 23, 36 and 50 percent.
            int percent = getParameters().getAztecErrorLevel();
            aztec.setPreferredEccLevel(percent <= 10 ? 1 : percent <= 23 ? 2 : percent <= 36 ? 3 : 4);
            symbol = aztec;
        }
        return SymbolPatterns.grid(SymbolPatterns.encode(symbol, text));
    }
}
