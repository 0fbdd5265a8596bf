package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an argument is not valid; the parameter name, when given, is kept with it.
 */
public class ArgumentException extends IllegalArgumentException {

    private String paramName;

    public ArgumentException() {
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }
}
