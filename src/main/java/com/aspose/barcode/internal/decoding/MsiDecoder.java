/*
 * Decodes an MSI value sequence through IntervalDecoderBase and passes every value on unchanged,
 * unlike the Matrix 2 of 5 decoder, which trims the sequence first.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class MsiDecoder extends IntervalDecoderBase {
    @Override
    public ChecksumStage duplicate() {
        return new MsiDecoder();
    }

    @Override
    public ChecksumStage.StageResult decode(Integer[] values, BaseDecodeType includeType, DecodeOptions options) {
        return decodeSequence(values, options, DecodeType.MSI, false);
    }
}
