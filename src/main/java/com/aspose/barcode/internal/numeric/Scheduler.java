package com.aspose.barcode.internal.numeric;

/**
 * Where an asynchronous invocation is to run; no implementation exists, and invocations run on
 * the calling thread.
 */
public interface Scheduler {
}
