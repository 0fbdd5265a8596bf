package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBarLimited;

/**
 * Encodes GS1 DataBar Limited. The code text is the GTIN with or without "(01)"; the check digit
 * is computed.
 */
public class DatabarLimitedEncoder extends BarCodeSettings {
    public DatabarLimitedEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        String gtin = text.startsWith("(01)") ? text.substring(4) : text;
        if (gtin.length() == 14) {
            gtin = gtin.substring(0, 13);
        }
        DataBarLimited symbol = SymbolPatterns.encode(new DataBarLimited(), gtin);
        setDisplayText(symbol.getHumanReadableText());
        return SymbolPatterns.row(symbol);
    }
}
