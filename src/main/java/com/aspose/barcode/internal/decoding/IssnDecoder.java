/*
 * Keeps an EAN-13 read as ISSN only when its digits start with 977. The parity, check digit and
 * text handling come unchanged from Ean13Decoder.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * ISSN: an EAN-13 of the prefix 977.
 */
class IssnDecoder extends Ean13Decoder {
    @Override
    public ChecksumStage duplicate() {
        return new IssnDecoder();
    }

    @Override
    protected boolean accepts(String digits) {
        return digits.startsWith("977");
    }

    @Override
    protected SingleDecodeType resultType() {
        return DecodeType.ISSN;
    }
}
