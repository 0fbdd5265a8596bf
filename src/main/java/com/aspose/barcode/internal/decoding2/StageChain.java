package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.AsyncResult;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.Scheduler;

/**
 * A chain of stage implementations, which can be built programmatically at runtime.
 */
public class StageChain extends DisposableStage {
    /**
     * Position of the next stage to run. Each call to process resets it to 0.
     */
    private int index;
    private Object monitor = new Object();
    private final GenericList<DisposableStage> stages = new GenericList<>();


    /**
     * Adds the stage.
     *
     * @param stage The stage to add to the chain.
     */
    public void addStage(DisposableStage stage) {
        this.stages.add(stage);
    }

    @Override
    public AsyncResult beginProcess(ScanContext mc, Scheduler sc, Object state) {
        throw new NotSupportedException("asynchronous model is not supported");
    }

    private boolean tryAsync(ScanContext context) {
        throw new NotSupportedException("asynchronous model is not supported");
    }

    @Override
    public void endProcess(AsyncResult arr) {
        throw new NotSupportedException("asynchronous model is not supported");
    }

    private boolean runNextStage(ScanContext context) {
        if (index < stages.size()) {
            // A started chain runs no more stages. process then ends its loop quietly.
            if (isStarted()) {
                return false;
            }

            DisposableStage st = stages.get(index);
            // The index advances before the stage runs. A stage added with insertStage during that
            // run therefore comes next.
            index++;
            if (canRun(st)) {

                // Modes 1 to 4 select process, processAsync, and processWithRecovery without and
                // with recovery. Any other value behaves like mode 2.
                switch (context.getProcessingMode()) {
                    case 1:
                        st.process(context);
                        break;
                    case 2:
                        st.processAsync(context);
                        break;
                    case 3:
                        st.processWithRecovery(context, false);
                        break;
                    case 4:
                        st.processWithRecovery(context, true);
                        break;
                    default:
                        st.processAsync(context);
                        break;
                }
                return true;
            } else {
                // A skipped stage is disposed and never revisited, because the index has already
                // moved past it.
                onStageSkipped(st);
                st.dispose();
            }

        }
        return false;
    }

    @Override
    public void process(ScanContext sc) {

        try {
            initialize(sc, null, null);
            index = 0;
            // Pass the barcode context through all the processing stages.
            while (true) {
                // The loop ends when no stage remains, a stage is skipped, or a started chain
                // refuses to continue.
                if (!runNextStage(sc)) break;

                if (sc.isCompleted()) break;

                // Being started after a stage has run aborts the run with an exception. finish
                // still runs through the finally block.
                if (isStarted()) {
                    throw new ProcessingAbortedException("IMF aborted.");
                }
            }
        } finally {
            finish();
        }
    }

    public void insertStage(DisposableStage stage) {
        // The stage is inserted at the next position to run, so it runs before every stage not yet
        // reached.
        stages.insertAt(index, stage);
    }

    /**
     * Can the specified stage run in the current context?
     *
     * @param stage The stage to check.
     * @return If the stage will be executed.
     */
    public boolean canRun(DisposableStage stage) {
        // By default every stage runs. Overrides decide which stages are skipped and disposed.
        return true;
    }

    public void onStageSkipped(DisposableStage sc) {
    }


    /**
     * Removes the stage at the current position from the chain.
     *
     * @return The removed stage, or null if no stage remains.
     */
    public DisposableStage takeStage() {
        // Removes the stage without advancing the index, so the following stage moves into this
        // slot and runs next.
        if (index >= stages.size()) return null;
        DisposableStage ret = stages.get(index);
        stages.removeAt(index);
        return ret;
    }

    public boolean isFinished() {
        return index >= stages.size();
    }

    @Override
    public Stage newInstance() {
        throw new NotSupportedException("The method or operation is not implemented.");
    }
}
