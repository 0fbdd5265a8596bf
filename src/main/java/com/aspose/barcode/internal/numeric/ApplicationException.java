package com.aspose.barcode.internal.numeric;

/**
 * The base of the exceptions that the library reports to its callers.
 */
public class ApplicationException extends BaseException {

    public ApplicationException() {
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
