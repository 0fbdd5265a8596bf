package com.aspose.barcode.internal.decoding2;

/**
 * Thrown when a stage chain is stopped while it runs.
 */
public class ProcessingAbortedException extends RuntimeException {
    public ProcessingAbortedException(String message) {
        super(message);
    }
}
