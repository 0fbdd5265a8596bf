/*
 * Event handle that clears its signal after each successful wait.
 */
package com.aspose.barcode.internal.threading;

public final class AutoResetEvent extends EventWaitHandle {
    public AutoResetEvent(boolean initialState) {
        super(initialState, EventResetMode.autoReset);
    }
}
