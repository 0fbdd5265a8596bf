/*
 * Decodes only when the requested types include AUSTRALIAN_POSTE_PARCEL. extractChecksum supplies
 * the data part, which DataParser reads as GS1 element strings. The read is kept only if parsing
 * succeeds and the result is exactly one (99) element of digits. The returned text drops the
 * parentheses, and the check characters and level are taken from the checksum part.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

/**
 * Accepts only GS1 data that is one element string of application identifier 99 with digits, as
 * AustralianPostParcelEncoder draws it, and gives its digits as the text.
 */
class AustralianPostFilter extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        return new AustralianPostFilter();
    }

    @Override
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType decodeType, DecodeOptions options) {
        if (!decodeType.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL)) {
            return null;
        }
        ChecksumResult part = extractChecksum(values, options);
        if (null == part) {
            return null;
        }
        Pair<String, Boolean> text = DataParser.parse(part.data);
        // Rejects a failed parse and any text other than "(99)" followed by digits; for example
        // "(99)123" passes, while "(99)12(10)3" fails.
        if (!text.getSecond() || !text.getFirst().matches("\\(99\\)[0-9]+")) {
            return null;
        }
        StageResult result = new StageResult(DecodeType.AUSTRALIAN_POSTE_PARCEL, values);
        result.checksum = part.checkDigit;
        result.level = part.checkLength;
        // For example, "(99)1234" becomes "991234": the identifier digits stay in the text and
        // only the parentheses are removed.
        result.text = text.getFirst().replace("(", "").replace(")", "");
        return result;
    }
}
