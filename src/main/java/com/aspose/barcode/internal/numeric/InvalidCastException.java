package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a value cannot be converted to the requested type.
 */
public class InvalidCastException extends ClassCastException {

    public InvalidCastException() {
    }

    public InvalidCastException(String message) {
        super(message);
    }
}
