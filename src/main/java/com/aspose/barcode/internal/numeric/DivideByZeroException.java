/*
 * Math exception for division by zero, built with a default message or a caller's message and an
 * optional cause.
 */
package com.aspose.barcode.internal.numeric;

public class DivideByZeroException extends MathException {
    private static final String defaultMessage = "Attempted to divide by zero.";

    public DivideByZeroException() {
        super(defaultMessage);
    }

    public DivideByZeroException(String str) {
        super(str);
    }

    public DivideByZeroException(String str, Throwable th) {
        super(str, th);
    }
}
