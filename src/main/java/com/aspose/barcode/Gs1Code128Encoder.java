package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.google.zxing.oned.Code128Writer;

/**
 * Encodes GS1-128 from text with the application identifiers in parentheses, "(01)...(3103)...":
 * FNC1, then the element strings, FNC1 also after each one of variable length. The display text
 * is the code text.
 */
public class Gs1Code128Encoder extends BarCodeSettings {
    /** The FNC1 character of the served Code 128 encoder. */
    private static final String FNC1 = "\u00f1";

    public Gs1Code128Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        String elements = gs1Elements(text, FNC1);
        setDisplayText(text);
        StringBuilder modules = new StringBuilder();
        for (boolean bar : new Code128Writer().encode(FNC1 + elements)) {
            modules.append(bar ? '1' : '0');
        }
        return modules.toString();
    }
}
