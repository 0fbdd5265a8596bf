package com.aspose.barcode.internal.checksum;

/**
 * Check characters computed for a code text.
 */
public class ChecksumResult {
    private final String value;

    public ChecksumResult(String value) {
        this.value = value;
    }

    /**
     * @return the check characters, in the order they are appended
     */
    public String getValue() {
        return value;
    }
}
