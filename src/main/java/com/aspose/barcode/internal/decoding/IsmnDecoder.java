/*
 * Keeps an EAN-13 read as ISMN only when its digits start with 9790, the prefix ISBN excludes. The
 * text is all 13 digits, check digit included.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * ISMN: an EAN-13 of the prefix 9790.
 */
class IsmnDecoder extends Ean13Decoder {
    @Override
    public ChecksumStage duplicate() {
        return new IsmnDecoder();
    }

    @Override
    protected boolean accepts(String digits) {
        return digits.startsWith("9790");
    }

    @Override
    protected SingleDecodeType resultType() {
        return DecodeType.ISMN;
    }
}
