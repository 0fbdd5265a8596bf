/*
 * Checks and formats SCC-14 reads. After extractChecksum splits off the check digit, the data is
 * parsed. The read is kept only if, with parentheses removed, it has 16 characters starting with
 * 01 and SCC_14 is among the requested types. A failure at any step returns null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

class Scc14Decoder extends CodewordChecker {
    @Override
    public ChecksumStage createDecoder() {
        return new Scc14Decoder();
    }

    @Override
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType decodeType, DecodeOptions settings) {
        StageResult result = new StageResult(DecodeType.SCC_14, values);
        ChecksumResult part = extractChecksum(values, settings);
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

        // For example, "(01)12345678901234" becomes "0112345678901234", which has 16 characters
        // and starts with 01.
        if (temp0.length() == 16 && StringHelper.startsWith(temp0, "01"))
        {
            if (!decodeType.containsAny(DecodeType.SCC_14))
                return null;

            result.text = formatData(true, data);
            return result;
        }

        return null;
    }
}
