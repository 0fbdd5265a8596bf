package com.aspose.barcode.internal.threading;

/**
 * A work item for the ThreadPool; state is the object queued with it.
 */
public interface WorkCallback {
    void run(Object state);
}
