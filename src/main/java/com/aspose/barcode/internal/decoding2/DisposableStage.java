package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.Scheduler;

/**
 * process throws unless a subclass overrides it. processAsync and processWithRecovery both route
 * to process, and the recover flag is dropped.
 */
public abstract class DisposableStage extends Stage {
    final private Object lock = new Object();
    private boolean started = false;
    private boolean disposed = false;

    @Override
    public AsyncResult beginProcess(ScanContext mc, Scheduler sc, Object state) {
        throw new NotSupportedException("The method or operation is not implemented.");
    }

    @Override
    public void endProcess(AsyncResult asyncResult) {
        throw new NotSupportedException("The method or operation is not implemented.");
    }

    @Override
    public void process(ScanContext sc) {
        throw new NotSupportedException("The method or operation is not implemented.");
    }

    @Override
    public void processAsync(ScanContext sc) {
        process(sc);
    }

    @Override
    public void processWithRecovery(ScanContext sc, boolean recover) {
        process(sc);
    }

    /**
     * Sets the started flag of this stage.
     */
    public void start() {
        // The flag is never cleared here. While it is set, StageChain runs no further stages and
        // aborts with ProcessingAbortedException.
        started = true;
    }

    /**
     * Initialize this stage with given context.
     *
     * @param ctx   The current scan's context.
     * @param sched Scheduler to use.
     * @param acb   Callback completion info.
     */
    public void initialize(ScanContext ctx, Scheduler
            sched, Object acb) {
        // do nothing by default.
    }

    /**
     * Finalize the processing on this stage.
     */
    public void finish() {
        // do nothing
    }

    /**
     * Dispose this stage.
     */
    @Override
    public void dispose() {
        markDisposed(true);
    }

    /**
     * Mark this object as disposed to avoid double disposing.
     *
     * @param disposing An indication if this object is being disposed.
     */
    public void markDisposed(boolean disposing) {
        // The lock keeps dispose and the finalizer from racing on the flag.
        synchronized (lock) {
            // The flag only ever goes from false to true.
            if (!this.disposed) {
                disposed = true;
            }
        }
    }

    /**
     * Marks this stage as disposed when it is finalized.
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // A finalized stage counts as disposed even if dispose was never called.
        markDisposed(false);
    }

    public boolean isStarted() {
        return this.started;
    }
}
