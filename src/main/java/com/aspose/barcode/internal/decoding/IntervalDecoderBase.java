package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A checksum stage over digit values, one digit a value or, for interleaved reads, two.
 */
abstract class IntervalDecoderBase extends ChecksumStage {

    /**
     * The digits as text. With checksumValidation 1 (or 0 for MSI) the last digit must be the check digit of
     * the others under the type's rule; it is then split off as the checksum and the level is 3.
     *
     * @return the read, or null for a value that is no digit (pair) or a check that fails
     */
    protected StageResult decodeSequence(Integer[] values, DecodeOptions options, SingleDecodeType type,
            boolean pairs) {
        String text;
        if (pairs) {
            text = buildText(values);
        } else {
            StringBuilder digits = new StringBuilder();
            for (Integer value : values) {
                // A guard read together with a digit carries the guard's code (10000, 20000, ...)
                // plus the digit.
                if (value == null || value < 0 || value % 10000 > 9) {
                    return null;
                }
                digits.append((char) ('0' + value % 10000));
            }
            text = digits.toString();
        }
        if (text == null || text.isEmpty()) {
            return null;
        }
        StageResult result = new StageResult(type, values);
        // MSI is generated with its check digit unless checksums are off, so Default checks it too.
        if (1 == options.checksumValidation || (0 == options.checksumValidation && DecodeType.MSI == type)) {
            ChecksumResult check = verifyChecksum(text, type, 1);
            if (check == null) {
                return null;
            }
            result.checksum = check.checkDigit;
            result.level = check.checkLength;
            text = check.data;
        }
        result.text = text;
        return result;
    }
}
