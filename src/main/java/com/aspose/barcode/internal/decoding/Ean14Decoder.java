/*
 * Reads a Code 128 symbol as EAN-14. The inherited modulo 103 check and text decoding run first.
 * The GS1 parse must then succeed, and its digits must form AI 01 and 14 digits whose last digit
 * equals the check digit computed from the 13 before it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

/**
 * Accepts only GS1 data that, with parentheses removed, is "01" and 14 digits whose last is the
 * GS1 check digit of the other 13.
 */
class Ean14Decoder extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        // Returning this type means the inherited duplicate() also produces EAN-14 stages.
        return new Ean14Decoder();
    }

    @Override
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType decodeType, DecodeOptions options) {
        if (!decodeType.containsAny(DecodeType.EAN_14)) {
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
        String digits = text.getFirst().replace("(", "").replace(")", "");
        // With the parentheses removed, "(01)" and 14 digits give exactly 16 characters, so any
        // other AI or any further element string fails here.
        if (digits.length() != 16 || !digits.startsWith("01") || !digits.matches("[0-9]+")) {
            return null;
        }
        // Positions 2 to 14 are the 13 digits before the check digit, which sits at position 15.
        String check = new ChecksumCalculator().calculate(EncodeTypes.EAN_14, digits.substring(2, 15)).getValue();
        if (!check.equals(digits.substring(15))) {
            return null;
        }
        StageResult result = new StageResult(DecodeType.EAN_14, values);
        result.checksum = digits.substring(15);
        result.level = part.checkLength;
        result.text = formatData(true, text.getFirst());
        return result;
    }
}
