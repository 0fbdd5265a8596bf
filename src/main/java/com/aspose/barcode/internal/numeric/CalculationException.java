package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a geometric calculation has no result.
 */
public class CalculationException extends RuntimeException {

    public CalculationException(String message) {
        super(message);
    }
}
