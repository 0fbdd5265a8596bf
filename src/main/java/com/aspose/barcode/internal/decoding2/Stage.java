package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.Scheduler;

/**
 * The processing stage core.
 */
public abstract class Stage implements Disposable {

    /**
     * DisposableStage throws NotSupportedException for beginProcess and endProcess, and StageChain
     * throws OperationNotSupportedException. Stages built on them run only through process,
     * processAsync or processWithRecovery.
     */
    public abstract AsyncResult beginProcess(ScanContext context, Scheduler scheduler, Object object);

    /**
     * Takes the AsyncResult produced by beginProcess.
     */
    public abstract void endProcess(AsyncResult asyncResult);

    /**
     * Process the frames stored in the scan context.
     *
     * @param context The current scanning context,
     */

    public abstract void process(ScanContext context);

    /**
     * Process the frames stored in the scan context through the asynchronous entry point.
     *
     * @param context The current scanning context,
     */
    public abstract void processAsync(ScanContext context);

    /**
     * Process the frames stored in the scan context.
     *
     * @param context The current scanning context,
     * @param recover Whether the recovery model should be considered.
     */
    public abstract void processWithRecovery(ScanContext context, boolean recover);

    /**
     * Creates a new instance of this stage.
     *
     * @return The new stage.
     */

    public abstract Stage newInstance();

    /**
     * Free the resources used by this instance.
     */
    @Override
    public abstract void dispose();
}
