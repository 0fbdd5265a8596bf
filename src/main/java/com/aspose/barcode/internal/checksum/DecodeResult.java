package com.aspose.barcode.internal.checksum;

/**
 * The check value computed for the data of a read.
 */
public class DecodeResult {
    private final String value;

    public DecodeResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
