package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.Pharmazentralnummer;

/**
 * Encodes the Pharmazentralnummer (Code 39 with the PZN check digit); the display text is
 * "PZN-" and the digits.
 */
public class PznEncoder extends BarCodeSettings {
    public PznEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        String data = CharFilter.filter(text, CharFilter.DIGITS);
        if (!data.equals(text) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return data;
    }

    @Override
    public String encode(String text) {
        Pharmazentralnummer symbol = SymbolPatterns.encode(new Pharmazentralnummer(), sanitize(text));
        String readable = symbol.getHumanReadableText();
        setChecksum(readable.substring(readable.length() - 1));
        setDisplayText(readable);
        return SymbolPatterns.row(symbol);
    }
}
