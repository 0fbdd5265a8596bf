package com.aspose.barcode.internal.numeric;

/**
 * An opaque handle value; -1 stands for no limit.
 */
public final class NativeHandle {
    private final long value;

    public NativeHandle(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
