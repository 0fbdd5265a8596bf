package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataBar14;

/**
 * Encodes GS1 DataBar Omnidirectional (DataBar-14) in one row. The code text is the GTIN with or
 * without "(01)"; the check digit is computed. The display text is "(01)" and the 14 digits.
 */
public class DatabarOmniDirectionalEncoder extends BarCodeSettings {
    public DatabarOmniDirectionalEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * Encodes the GTIN of the code text in the given DataBar-14 form; a check digit in the text is
     * recomputed.
     */
    protected DataBar14 encodeGtin(String text, DataBar14.Mode mode) {
        String gtin = text.startsWith("(01)") ? text.substring(4) : text;
        if (gtin.length() == 14) {
            gtin = gtin.substring(0, 13);
        }
        DataBar14 symbol = SymbolPatterns.encode(new DataBar14(mode), gtin);
        String padded = "0".repeat(Math.max(0, 13 - gtin.length())) + gtin;
        setDisplayText("(01)" + padded + TwoPartEncoderBase.checkDigit(padded));
        return symbol;
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.row(encodeGtin(text, DataBar14.Mode.LINEAR));
    }
}
