/*
 * Settable wait handle whose mode, stored in WaitHandle.waiters, decides whether a successful wait
 * clears the signal (0, auto) or leaves it set (1, manual).
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.ArgumentException;

public class EventWaitHandle extends WaitHandle {

    /**
     * Accepts only 0 or 1 and throws ArgumentException for any other value.
     */
    static boolean isManualMode(int i) {
        if (i >= EventResetMode.autoReset && i <= EventResetMode.manualReset) {
            return i == EventResetMode.manualReset;
        } else {
            throw new ArgumentException("mode");
        }
    }

    public EventWaitHandle(boolean initialState, int mode) {
        signaled = initialState;
        waiters = mode;
    }

    public EventWaitHandle(boolean initialState, int mode, String name) {
        this(initialState, mode);
    }

    public EventWaitHandle(boolean initialState, int mode, String name, boolean[] createdNew) {
        this(initialState, mode);
    }

    public boolean reset() {
        synchronized (syncRoot) {
            signaled = false;
        }
        return true;
    }

    public boolean set() {
        synchronized (syncRoot) {
            signaled = true;
            syncRoot.notifyAll();
            // Counting down the latch also releases a pending waitAll or waitAny that has
            // installed a shared latch on this handle.
            getLatch().countDown();
        }
        return true;
    }
}
