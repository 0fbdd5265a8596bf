/*
 * Checks and formats SSCC-18 reads. After extractChecksum and parsing, the read must have 20
 * characters starting with 00 once parentheses are removed. lookupPrefix then strips the 00 and
 * the last character, computes a check digit for the rest with ChecksumCalculator under the EAN_13
 * type, and accepts only if it equals that last character. This recomputed digit becomes the
 * result's checksum.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

class Sscc18Decoder extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        return new Sscc18Decoder();
    }

    @Override
    public StageResult decodeCodewords(Integer[] digits, BaseDecodeType decodeType, DecodeOptions settings) {
        StageResult result = new StageResult(DecodeType.SSCC_18, digits);
        ChecksumResult part = extractChecksum(digits, settings);
        if (null == part)
            return null;

        result.checksum = part.checkDigit;
        result.level = part.checkLength;

        Pair text = DataParser.parse(part.data);

        if (!(Boolean) text.getSecond())
            return null;

        String data = (String) text.getFirst();

        String temp1 = StringHelper.replace(data, "(", "");
        String temp0 = StringHelper.replace(temp1, ")", "");

        if (temp0.length() == 20 && StringHelper.startsWith(temp0, "00"))
        {
            ChecksumResult subPart = lookupPrefix(temp0);
            if (null == subPart)
                return null;

            // The recomputed check digit replaces the one from extractChecksum, while level keeps
            // extractChecksum's value.
            result.checksum = subPart.checkDigit;
            result.text = formatData(true, data);
            return result;
        }

        return null;
    }

    private static ChecksumResult lookupPrefix(String expectedData) {
        ChecksumResult result = new ChecksumResult();

        // For 00 followed by 17 digits and a check character, ckLen is 19 and cc1 is the 17 digits
        // in between.
        int ckLen = expectedData.length() - 1;
        // drop the last character, then the first two
        String cc1 = StringHelper.remove(StringHelper.remove(expectedData, ckLen, 1), 0, 2);

        com.aspose.barcode.internal.checksum.ChecksumResult hit = new ChecksumCalculator().calculate(DecodeType.EAN_13, cc1);
        String ccValue = null;
        // ccValue stays null when the calculator returns no result or no value, and the comparison
        // below then decides on that null.
        if (hit != null)
        {
            String temp1 = hit.getValue();
            if (temp1 != null)
            {
                ccValue = temp1;
            }
        }

        char pivot = expectedData.charAt(ckLen);
        String cc0 = CharHelper.asString(pivot);

        if (StringHelper.areEqual(ccValue, cc0))
        {
            result.checkDigit = ccValue;
            return result;
        }

        return null;
    }
}
