/*
 * Runs a subclass's execute(key) asynchronously through TaskRunner. schedule wraps the call in a
 * Task tied to this object, the scheduler and the caller's state, and returns the AsyncResult from
 * TaskRunner.begin. complete later hands that AsyncResult to TaskRunner.end together with this
 * object.
 */
package com.aspose.barcode.internal.deferred;

import com.aspose.barcode.internal.tasks.Task;
import com.aspose.barcode.internal.tasks.TaskRunner;
import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.ManagedObject;
import com.aspose.barcode.internal.numeric.Scheduler;

public abstract class DeferredAction extends ManagedObject {
    public abstract void execute(String key);

    /**
     * Wraps execute(key) in a Task and passes it to TaskRunner.begin. Pass the returned
     * AsyncResult to complete.
     */
    public final AsyncResult schedule(final String key, Scheduler scheduler, Object asyncState) {
        return TaskRunner.begin(new Task(this, scheduler, asyncState) {

            @Override
            public void run() {
                DeferredAction.this.execute(key);
            }

        });
    }

    public final void complete(AsyncResult asyncResult) {
        TaskRunner.end(this, asyncResult);
    }
}
