package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a searched item is not found.
 */
public class NotFoundException extends RuntimeException {

    public NotFoundException(String message) {
        super(message);
    }
}
