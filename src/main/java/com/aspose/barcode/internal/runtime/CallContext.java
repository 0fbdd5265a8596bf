package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.threading.ContextCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values that flow with a logical call. run makes a context current on the thread for the
 * length of a callback.
 */
public final class CallContext implements Disposable {
    private static final ThreadLocal<CallContext> CURRENT = new ThreadLocal<CallContext>();

    private final Map<String, Object> data = new HashMap<String, Object>();

    public CallContext() {
    }

    public CallContext(CallContext other) {
        data.putAll(other.data);
    }

    public static void run(CallContext context, ContextCallback callback, Object state) {
        CallContext previous = CURRENT.get();
        CURRENT.set(context);
        try {
            callback.invoke(state);
        } finally {
            CURRENT.set(previous);
        }
    }

    /**
     * Call contexts keep no flow state of their own (only an execution context's flow can be
     * suppressed), so there is nothing to restore.
     */
    public static void restoreFlow() {
    }

    @Override
    public void dispose() {
        data.clear();
    }
}
