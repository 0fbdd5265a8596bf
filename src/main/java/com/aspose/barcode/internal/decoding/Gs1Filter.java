/*
 * Reads a Code 128 symbol as GS1-128. After the inherited modulo 103 check and text decoding, the
 * data must parse as GS1. The parsed text, stripped of its function-character markers, becomes the
 * result.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

/**
 * The GS1-128 stage: accepts a Code 128 read whose data is a GS1 element string (leading FNC1)
 * and gives its text as "(AI)data".
 */
class Gs1Filter extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        return new Gs1Filter();
    }

    @Override
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType decodeType, DecodeOptions options) {
        // Unlike the plain Code 128 stage, this one returns null unless GS1-128 is among the
        // requested types.
        if (!decodeType.containsAny(DecodeType.GS_1_CODE_128)) {
            return null;
        }
        ChecksumResult part = extractChecksum(values, options);
        if (null == part) {
            return null;
        }
        Pair<String, Boolean> text = DataParser.parse(part.data);
        if (!text.getSecond()) {
            return null;
        }
        StageResult result = new StageResult(DecodeType.GS_1_CODE_128, values);
        // The checksum is the value of the Code 128 check symbol, at level 3.
        result.checksum = part.checkDigit;
        result.level = part.checkLength;
        result.text = formatData(true, text.getFirst());
        return result;
    }
}
