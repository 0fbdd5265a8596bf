package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * The EAN-13 stage. Its symbol values are the five left digits, the centre entry (last left digit
 * and first right digit) and the five right digits; a left code of 10 to 19 is the mirrored
 * (even parity) form, and the parities of the left digits give the first digit.
 */
class Ean13Decoder extends EanDigitHelper {
    /**
     * The left-half parity of each first digit: a bit set for each mirrored left digit, the
     * leftmost at bit 5.
     */
    private static final int[] FIRST_DIGIT_PARITY = { 0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A };

    @Override
    public ChecksumStage duplicate() {
        return new Ean13Decoder();
    }

    @Override
    public StageResult decode(Integer[] symbols, BaseDecodeType type, DecodeOptions options) {
        String digits = readDigits(symbols);
        if (digits == null || !accepts(digits)) {
            return null;
        }
        ChecksumResult check = verifyChecksum(digits, DecodeType.EAN_13, 1);
        if (check == null) {
            return null;
        }
        StageResult result = new StageResult(resultType(), symbols);
        result.text = textOf(digits);
        result.checksum = check.checkDigit;
        result.level = check.checkLength;
        return result;
    }

    /**
     * True for the values of a symbol whose digits and check digit hold.
     */
    public boolean isValid(Integer[] symbols) {
        String digits = readDigits(symbols);
        return digits != null && verifyChecksum(digits, DecodeType.EAN_13, 1) != null;
    }

    /**
     * The 13 digits of the values, or null when they are no EAN-13 symbol.
     */
    protected String readDigits(Integer[] symbols) {
        Integer[] values = expandDigits(symbols);
        if (values.length != 12) {
            return null;
        }
        int parity = 0;
        for (int i = 0; i < 6; i++) {
            if (values[i] > 19 || values[i + 6] > 9) {
                return null;
            }
            parity = (parity << 1) | (values[i] >= 10 ? 1 : 0);
        }
        for (int first = 0; first < FIRST_DIGIT_PARITY.length; first++) {
            if (FIRST_DIGIT_PARITY[first] == parity) {
                return first + toDigitString(values);
            }
        }
        return null;
    }

    /**
     * Whether the digits belong to the stage's type.
     */
    protected boolean accepts(String digits) {
        return true;
    }

    protected SingleDecodeType resultType() {
        return DecodeType.EAN_13;
    }

    protected String textOf(String digits) {
        return digits;
    }
}
