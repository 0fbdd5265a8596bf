package com.aspose.barcode.internal.numeric;

/**
 * Thrown when delegates that cannot be combined are combined.
 */
public class MulticastNotSupportedException extends RuntimeException {

    public MulticastNotSupportedException(String message) {
        super(message);
    }
}
