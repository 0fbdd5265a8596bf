package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.NativeHandle;

/**
 * A callback registered with the TimerExecutor: the handle of its scheduled run and the wait
 * handle it watches.
 */
public class TimerRegistration {
    private NativeHandle handle;
    private WaitHandle waitHandle;

    void setHandle(NativeHandle handle) {
        this.handle = handle;
    }

    void setWaitHandle(WaitHandle waitHandle) {
        this.waitHandle = waitHandle;
    }
}
