/*
 * Wires the Matrix 2 of 5 tables and decoder into the ScanDecoder framework. getSettings supplies
 * the shared Matrix2Of5Patterns instance. createDecoders returns a Matrix2Of5Decoder only when the
 * requested types include Matrix 2 of 5, and an empty list otherwise; supports answers the same
 * test.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;

class Matrix2Of5Strategy extends ScanDecoder {
    @Override
    protected DecoderSettings getSettings() {
        return Matrix2Of5Patterns.instance;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType codeTypes) {
        GenericList<ChecksumStage> decoders = new GenericList<>();

        if (codeTypes.containsAny(DecodeType.MATRIX_2_OF_5)) {
            decoders.add(new Matrix2Of5Decoder());
        }

        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType codeTypes) {
        return codeTypes.containsAny(DecodeType.MATRIX_2_OF_5);
    }

    @Override
    public DecodeStrategy duplicate() {
        // The copy shares the settings object and takes over step and offset.
        Matrix2Of5Strategy copy = new Matrix2Of5Strategy();
        copy.settings = settings;
        copy.step = step;
        copy.offset = offset;
        return copy;
    }
}
