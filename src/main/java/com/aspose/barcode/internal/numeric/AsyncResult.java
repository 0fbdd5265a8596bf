package com.aspose.barcode.internal.numeric;

/**
 * The outcome of an asynchronous invocation: the caller's state object and the exception the
 * invocation ended with, if any.
 */
public class AsyncResult {
    private final Object asyncState;
    private final RuntimeException exception;

    public AsyncResult(Object asyncState, RuntimeException exception) {
        this.asyncState = asyncState;
        this.exception = exception;
    }

    public Object getAsyncState() {
        return asyncState;
    }

    public RuntimeException getException() {
        return exception;
    }
}
