package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Decodes Standard 2 of 5 codewords by delegating to the shared interval decoding.
 */
class Standard2Of5Reader extends IntervalDecoderBase {
    @Override
    public ChecksumStage duplicate() {
        return new Standard2Of5Reader();
    }

    @Override
    public StageResult decode(
            Integer[] digits, BaseDecodeType decodeType, DecodeOptions settings) {
        return decodeSequence(digits, settings, DecodeType.STANDARD_2_OF_5, false);
    }
}
