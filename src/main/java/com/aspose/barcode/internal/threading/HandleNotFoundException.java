package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.BaseException;

/**
 * Exception thrown when no handle of the given name exists.
 */
public class HandleNotFoundException extends BaseException {

    /**
     * Uses a fixed default message when no detail is given.
     */
    public HandleNotFoundException() {
        super( "No handle of the given name exists.");
    }
    public HandleNotFoundException(String s) {
        super(s);
    }

    public HandleNotFoundException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
