package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Candidate built from a char array, with the fields of a QR read.
 */
public class CharDecodeCandidate extends DecodeCandidate {
    public CharDecodeCandidate(char[] rawChars, SingleDecodeType symbology) {
        super(rawChars, symbology);
    }

    private int version;
    private int errorLevel;
    private int encodeMode;

    /**
     * The QR version of the symbol read.
     */
    public void setVersion(int value) {
        version = value;
    }

    /**
     * The QRErrorLevel of the symbol read.
     */
    public void setErrorLevel(int value) {
        errorLevel = value;
    }

    /**
     * The QREncodeMode of the symbol read.
     */
    public void setEncodeMode(int value) {
        encodeMode = value;
    }

    /**
     * The structured-append count, index and parity of a QR symbol, which the result reports as
     * its quality score, error count and flags; null leaves them unset.
     */
    public void setMetadata(int[] structuredAppend) {
        if (structuredAppend != null) {
            setRightBound(structuredAppend[0]);
            setTopBound(structuredAppend[1]);
            setBottomBound(structuredAppend[2]);
        }
    }
}
