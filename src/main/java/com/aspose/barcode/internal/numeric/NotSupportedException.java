package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an operation is not supported.
 */
public class NotSupportedException extends UnsupportedOperationException {

    public NotSupportedException() {
    }

    public NotSupportedException(String message) {
        super(message);
    }
}
