package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a text or format string has the wrong format.
 */
public class FormatException extends IllegalArgumentException {

    public FormatException() {
    }

    public FormatException(String message) {
        super(message);
    }
}
