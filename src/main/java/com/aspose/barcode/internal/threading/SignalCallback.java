/*
 * Callback taking a state object and a timed-out flag. schedule runs invoke asynchronously as a
 * Task through TaskRunner.begin, and bind completes it by passing the AsyncResult to
 * TaskRunner.end.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.tasks.Task;
import com.aspose.barcode.internal.tasks.TaskRunner;
import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.ManagedObject;
import com.aspose.barcode.internal.numeric.Scheduler;

/**
 * Signalling handler for the TimerExecutor.
 * @see TimerExecutor
 */
public abstract class SignalCallback extends ManagedObject {
    public abstract void invoke(final Object state, boolean timedOut);

    /**
     * state is both the Task's state and the first argument that invoke receives.
     */
    public final AsyncResult schedule(final Object state, final boolean timedOut, Scheduler scheduler) {
        return TaskRunner.begin(new Task(this, scheduler, state) {
            @Override
            public void run() {
                SignalCallback.this.invoke(state, timedOut);
            }
        });
    }

    public final void bind(AsyncResult asyncResult) {
        TaskRunner.end(this, asyncResult);
    }
}
