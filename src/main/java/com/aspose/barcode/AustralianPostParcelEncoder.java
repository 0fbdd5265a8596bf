/*
 * Strips every non-digit from the code text, puts the first two digits in brackets as the
 * application identifier, and passes that GS1 text to the GS1-128 encoder.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/**
 * Australia Post parcel barcode: GS1-128 whose digits begin with the two-digit application
 * identifier 99.
 */
public class AustralianPostParcelEncoder extends Gs1Code128Encoder {
    public AustralianPostParcelEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        // Two digits form the identifier and at least one more is data, so "9912" reaches the
        // parent as "(99)12".
        if (data.length() < 3) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return super.encode("(" + data.substring(0, 2) + ")" + data.substring(2));
    }
}
