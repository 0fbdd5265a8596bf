/*
 * Queues callbacks onto one shared cached pool, which reuses idle daemon threads and makes new
 * ones as needed.
 */
package com.aspose.barcode.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued work items on shared daemon threads.
 */
public final class ThreadPool {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "barcode-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void queue(final WorkCallback callback, final Object state) {
        // The lambda captures state for the worker; an exception from the callback ends that
        // worker thread, not the caller.
        WORKERS.execute(() -> callback.run(state));
    }
}
