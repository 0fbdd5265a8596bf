/*
 * Callback taking one state object. post runs it asynchronously as a Task through
 * TaskRunner.begin, and bind completes it by passing the returned AsyncResult to TaskRunner.end.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.tasks.Task;
import com.aspose.barcode.internal.tasks.TaskRunner;
import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.ManagedObject;
import com.aspose.barcode.internal.numeric.Scheduler;

public abstract class ContextCallback extends ManagedObject {
    public abstract void invoke(Object state);

    /**
     * callState goes to the Task, while state is what invoke receives.
     */
    public final AsyncResult post(final Object state, final Scheduler scheduler, Object callState) {
        return TaskRunner.begin(new Task(this, scheduler, callState) {
            @Override
            public void run() {
                ContextCallback.this.invoke(state);
            }
        });
    }

    public final void bind(AsyncResult asyncResult) {
        TaskRunner.end(this, asyncResult);
    }
}
