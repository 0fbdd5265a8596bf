package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Computes the check value of a read's data for the symbologies whose check characters the
 * decoders compare as text.
 */
public class DecodeResultFactory {
    /**
     * Code 16K: the data is one character per codeword value, the result the two check codewords
     * in decimal joined by ';'. The first weighs the values 2, 3, ..., the second 1, 2, ... and the
     * first check codeword next, both modulo 107. Null for other types.
     */
    public DecodeResult create(BaseDecodeType type, String data) {
        if (!DecodeType.CODE_16_K.equals(type)) {
            return null;
        }
        int first = 0;
        int second = 0;
        for (int i = 0; i < data.length(); i++) {
            first += (i + 2) * data.charAt(i);
            second += (i + 1) * data.charAt(i);
        }
        first %= 107;
        second = (second + first * (data.length() + 1)) % 107;
        return new DecodeResult(first + ";" + second);
    }
}
