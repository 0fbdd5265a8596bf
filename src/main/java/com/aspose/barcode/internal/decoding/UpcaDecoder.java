package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * UPC-A: an EAN-13 of first digit 0 (all left digits of odd parity), read as its last 12 digits.
 */
class UpcaDecoder extends Ean13Decoder {
    @Override
    public ChecksumStage duplicate() {
        return new UpcaDecoder();
    }

    @Override
    protected boolean accepts(String digits) {
        return digits.charAt(0) == '0';
    }

    @Override
    protected SingleDecodeType resultType() {
        return DecodeType.UPCA;
    }

    @Override
    protected String textOf(String digits) {
        return digits.substring(1);
    }
}
