/*
 * The code text is cut down to digits and encoded through okapibarcode. The check digit is then
 * read back from the symbol's human-readable text, setting the checksum and choosing the display
 * text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.MsiPlessey;

/**
 * Encodes MSI Plessey with the modulo 10 check digit unless checksums are switched off.
 */
public class MsiEncoder extends BarCodeSettings {
    public MsiEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        MsiPlessey symbol = new MsiPlessey();
        symbol.setModuleWidthRatio(2);
        // Any checksum mode other than No gets the MOD10 digit.
        symbol.setCheckDigit(getChecksumMode() == EnableChecksum.No ? MsiPlessey.CheckDigit.NONE : MsiPlessey.CheckDigit.MOD10);
        symbol.setCheckDigitInHumanReadableText(true);
        SymbolPatterns.encode(symbol, data);
        String readable = symbol.getHumanReadableText();
        // The readable text holds the check digit, so the checksum is what follows the data. For
        // data "1234" with MOD10 the readable text has five characters and the checksum is the
        // last one; with NONE the checksum is empty.
        setChecksum(readable.substring(data.length()));
        setDisplayText(getParameters().isAlwaysShowChecksum() ? readable : data);
        // The bars come from the symbol itself, so the check digit is encoded even when it is not
        // displayed.
        return SymbolPatterns.wideNarrow(symbol);
    }
}
