/*
 * Decodes a Matrix 2 of 5 value sequence through the shared interval decoding in
 * IntervalDecoderBase.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Matrix2Of5Decoder extends IntervalDecoderBase {
    @Override
    public ChecksumStage duplicate() {
        return new Matrix2Of5Decoder();
    }

    @Override
    public ChecksumStage.StageResult decode(Integer[] values, BaseDecodeType includeType, DecodeOptions options) {
        // The first value, and the tail past the bound values.length - 2, are left out before
        // decoding.
        return decodeSequence(ArrayUtils.subArray(values, 1, values.length - 2), options, DecodeType.MATRIX_2_OF_5, false);
    }
}
