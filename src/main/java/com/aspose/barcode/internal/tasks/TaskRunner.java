package com.aspose.barcode.internal.tasks;

import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.ManagedObject;

/**
 * Begins and ends asynchronous invocations. A task runs to completion on the calling thread when
 * it begins; end rethrows the exception it ended with.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static AsyncResult begin(Task task) {
        try {
            task.run();
            return new AsyncResult(task.getState(), null);
        } catch (RuntimeException e) {
            return new AsyncResult(task.getState(), e);
        }
    }

    public static void end(ManagedObject target, AsyncResult result) {
        if (result.getException() != null) {
            throw result.getException();
        }
    }
}
