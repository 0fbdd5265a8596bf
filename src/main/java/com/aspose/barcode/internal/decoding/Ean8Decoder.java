package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * The EAN-8 stage: three left digits, the centre entry (last left digit and first right digit) and
 * three right digits, all of odd parity, the last digit the check digit.
 */
class Ean8Decoder extends EanDigitHelper {
    @Override
    public ChecksumStage duplicate() {
        return new Ean8Decoder();
    }

    @Override
    public StageResult decode(Integer[] symbols, BaseDecodeType type, DecodeOptions options) {
        Integer[] values = expandDigits(symbols);
        if (values.length != 8 || containsLargeDigit(values)) {
            return null;
        }
        String digits = toDigitString(values);
        ChecksumResult check = verifyChecksum(digits, DecodeType.EAN_8, 1);
        if (check == null) {
            return null;
        }
        StageResult result = new StageResult(DecodeType.EAN_8, symbols);
        result.text = digits;
        result.checksum = check.checkDigit;
        result.level = check.checkLength;
        return result;
    }

    public boolean isValid(Integer[] symbols) {
        return decode(symbols, DecodeType.EAN_8, new DecodeOptions()) != null;
    }
}
