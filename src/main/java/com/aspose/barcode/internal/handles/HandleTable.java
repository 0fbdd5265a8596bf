package com.aspose.barcode.internal.handles;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps objects under numeric handles.
 */
public final class HandleTable {
    private static final AtomicLong NEXT = new AtomicLong();
    private static final Map<Long, Object> TABLE = new ConcurrentHashMap<Long, Object>();

    private HandleTable() {
    }

    /**
     * Stores target and returns its new handle.
     */
    public static long register(Object target) {
        long handle = NEXT.incrementAndGet();
        TABLE.put(handle, target);
        return handle;
    }
}
