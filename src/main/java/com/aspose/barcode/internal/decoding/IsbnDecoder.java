/*
 * Keeps an EAN-13 read as ISBN only when its digits start with 978, or with 979 but not 9790. The
 * text stays all 13 digits.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * ISBN: an EAN-13 of the book prefixes 978 and 979 (9790 being ISMN).
 */
class IsbnDecoder extends Ean13Decoder {
    @Override
    public ChecksumStage duplicate() {
        return new IsbnDecoder();
    }

    @Override
    protected boolean accepts(String digits) {
        // Reads that start with 9790 are left to the ISMN stage.
        return digits.startsWith("978") || (digits.startsWith("979") && !digits.startsWith("9790"));
    }

    @Override
    protected SingleDecodeType resultType() {
        return DecodeType.ISBN;
    }
}
