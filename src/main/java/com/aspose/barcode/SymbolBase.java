package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code3Of9;

/**
 * Encodes Code 39 standard, with the modulo 43 check character when checksums are switched on.
 * The display text is set only to show that check character.
 */
public class SymbolBase extends BarCodeSettings {
    /** The 43 characters of Code 39. */
    static final String ALLOWED_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    public SymbolBase(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, ALLOWED_CHARS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        Code3Of9 symbol = new Code3Of9();
        symbol.setModuleWidthRatio(2);
        if (getChecksumMode() == EnableChecksum.Yes) {
            symbol.setCheckDigit(Code3Of9.CheckDigit.MOD43);
        }
        SymbolPatterns.encode(symbol, data);
        if (getChecksumMode() == EnableChecksum.Yes) {
            // The human readable text is "*" + data + check character + "*".
            String readable = symbol.getHumanReadableText();
            setChecksum(readable.substring(readable.length() - 2, readable.length() - 1));
            if (getParameters().isAlwaysShowChecksum()) {
                setDisplayText(data + getChecksum());
            }
        }
        return SymbolPatterns.wideNarrow(symbol);
    }
}
