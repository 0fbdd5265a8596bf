package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an argument lies outside the range of allowed values.
 */
public class ArgumentOutOfRangeException extends ArgumentException {

    public ArgumentOutOfRangeException(String paramName) {
        super("Specified argument was out of the range of valid values.", paramName);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }
}
