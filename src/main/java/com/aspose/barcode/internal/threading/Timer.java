package com.aspose.barcode.internal.threading;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Calls a TimerCallback once after dueTime milliseconds and then every period milliseconds. A due
 * time of -1 stops the timer, and a period of -1 or 0 makes it fire only once. All timers share one
 * daemon thread.
 */
public final class Timer {
    private static final ScheduledThreadPoolExecutor EXECUTOR = createExecutor();

    private final TimerCallback callback;
    private final Object state;
    private ScheduledFuture<?> future;
    private boolean disposed;

    public Timer(TimerCallback callback, Object state, int dueTime, int period) {
        this.callback = callback;
        this.state = state;
        change(dueTime, period);
    }

    private static ScheduledThreadPoolExecutor createExecutor() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "barcode-timer");
            thread.setDaemon(true);
            return thread;
        });
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    /**
     * Restarts the timer with a new due time and period; returns false once the timer is disposed.
     */
    public synchronized boolean change(int dueTime, int period) {
        if (disposed) {
            return false;
        }
        cancel();
        if (dueTime >= 0) {
            Runnable tick = () -> callback.invoke(state);
            future = period > 0
                    ? EXECUTOR.scheduleAtFixedRate(tick, dueTime, period, TimeUnit.MILLISECONDS)
                    : EXECUTOR.schedule(tick, dueTime, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public synchronized void dispose() {
        cancel();
        disposed = true;
    }

    private void cancel() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
