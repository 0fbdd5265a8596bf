package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Decodes the codewords of a 2 of 5 layout (Standard, IATA or DataLogic) as its type, by delegating
 * to the shared interval decoding.
 */
class Standard2Of5Reader extends IntervalDecoderBase {
    private final SingleDecodeType type;

    Standard2Of5Reader(SingleDecodeType type) {
        this.type = type;
    }

    @Override
    public ChecksumStage duplicate() {
        return new Standard2Of5Reader(type);
    }

    @Override
    public StageResult decode(
            Integer[] digits, BaseDecodeType decodeType, DecodeOptions settings) {
        return decodeSequence(digits, settings, type, false);
    }
}
