package com.aspose.barcode.internal.numeric;

/**
 * The unchecked base of the library's own exceptions.
 */
public class BaseException extends RuntimeException {

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
