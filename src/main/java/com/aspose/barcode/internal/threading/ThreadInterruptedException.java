package com.aspose.barcode.internal.threading;

/**
 * Thrown when a waiting thread is interrupted.
 */
public class ThreadInterruptedException extends RuntimeException {

    public ThreadInterruptedException(String message) {
        super(message);
    }
}
