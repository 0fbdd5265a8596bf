package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Italian Post 2 of 5: Interleaved 2 of 5 that always carries the modulo 10 check digit.
 */
public class ItalianPost25Encoder extends TwoPartEncoderBase {
    public ItalianPost25Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected boolean isChecksumRequired() {
        return true;
    }
}
