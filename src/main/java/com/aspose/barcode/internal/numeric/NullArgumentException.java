package com.aspose.barcode.internal.numeric;

/**
 * Thrown when a null argument is passed where a value is required (.NET ArgumentNullException).
 */
public class NullArgumentException extends ArgumentException {

    public NullArgumentException() {
    }

    public NullArgumentException(String paramName) {
        super("Value cannot be null.", paramName);
    }
}
