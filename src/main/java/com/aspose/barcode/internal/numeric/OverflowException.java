package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an arithmetic or conversion result does not fit its type.
 */
public class OverflowException extends MathException {

    public OverflowException() {
    }

    public OverflowException(String message) {
        super(message);
    }
}
