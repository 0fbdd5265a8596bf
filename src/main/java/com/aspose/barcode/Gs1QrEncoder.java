package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * QR Code holding GS1 data, "(01)...", with FNC1 in the first position.
 */
public class Gs1QrEncoder extends QrEncoder {
    public Gs1QrEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeQr(text, true, 0);
    }
}
