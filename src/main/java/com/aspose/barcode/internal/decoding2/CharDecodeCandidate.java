package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Candidate built from a char array; adds no behaviour of its own.
 */
public class CharDecodeCandidate extends DecodeCandidate {
    public CharDecodeCandidate(char[] rawChars, SingleDecodeType symbology) {
        super(rawChars, symbology);
    }

}
