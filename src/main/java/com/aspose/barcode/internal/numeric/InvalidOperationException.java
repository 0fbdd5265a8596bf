package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a call is not valid for the object's current state.
 */
public class InvalidOperationException extends IllegalStateException {

    public InvalidOperationException() {
    }

    public InvalidOperationException(String message) {
        super(message);
    }
}
