package com.aspose.barcode.internal.tasks;

import com.aspose.barcode.internal.numeric.ManagedObject;
import com.aspose.barcode.internal.numeric.Scheduler;

/**
 * One asynchronous invocation of a delegate: run holds the call, and state is handed back
 * through the AsyncResult.
 */
public abstract class Task implements Runnable {
    private final Object state;

    protected Task(ManagedObject target, Scheduler scheduler, Object state) {
        this.state = state;
    }

    public Object getState() {
        return state;
    }
}
