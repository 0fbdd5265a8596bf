/*
 * Unchecked base for arithmetic failures; each constructor hands its message and optional cause
 * unchanged to RuntimeException.
 */
package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an arithmetic operation fails.
 */
public class MathException extends RuntimeException {

    public MathException() {
    }

    public MathException(String message) {
        super(message);
    }

    public MathException(String message, Throwable cause) {
        super(message, cause);
    }
}
