package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A checksum stage over text read character by character.
 */
abstract class ChecksumDecoderBase extends ChecksumStage {
    /**
     * The text without surrounding blanks.
     */
    protected String normalize(String text) {
        return text.trim();
    }

    protected ChecksumResult splitAndVerify(String text, SingleDecodeType type, int checkLength) {
        return verifyChecksum(text, type, checkLength);
    }
}
