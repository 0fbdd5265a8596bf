package com.aspose.barcode.internal.threading;

/**
 * The body of a ManagedThread.
 */
public interface ThreadStart {
    void invoke();
}
