package com.aspose.barcode.internal.threading;

/**
 * Runs a SignalCallback with its state and the timed-out flag of the current run. Once completed,
 * the watcher of its wait handle stops.
 */
class CallbackRunner implements Runnable {
    private final SignalCallback callback;
    private final Object state;
    private volatile boolean timedOut;
    private volatile boolean completed;

    CallbackRunner(SignalCallback callback, boolean timedOut, Object state) {
        this.callback = callback;
        this.timedOut = timedOut;
        this.state = state;
    }

    void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    boolean isCompleted() {
        return completed;
    }

    void complete() {
        completed = true;
    }

    @Override
    public void run() {
        callback.invoke(state, timedOut);
    }
}
