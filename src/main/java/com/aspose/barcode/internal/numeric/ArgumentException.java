package com.aspose.barcode.internal.numeric;

/**
 * Thrown when an argument is not valid; the parameter name, when given, is added to the message.
 */
public class ArgumentException extends IllegalArgumentException {

    public ArgumentException() {
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, String paramName) {
        super(paramName == null ? message : message + " (Parameter '" + paramName + "')");
    }
}
