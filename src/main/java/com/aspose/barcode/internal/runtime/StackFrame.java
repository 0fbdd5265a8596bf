package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * One frame of a captured call stack.
 */
public final class StackFrame {
    private final StackTraceElement element;

    private StackFrame(StackTraceElement element) {
        this.element = element;
    }

    /**
     * The frames of the caller's stack, innermost first, leaving out skip frames above the caller.
     */
    public static GenericList<StackFrame> captureFrames(int skip) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        GenericList<StackFrame> frames = new GenericList<StackFrame>();
        for (int i = Math.min(trace.length, skip + 1); i < trace.length; i++) {
            frames.add(new StackFrame(trace[i]));
        }
        return frames;
    }

    /**
     * Whether both frames are at the same place in the same method.
     */
    public boolean sameAs(StackFrame other) {
        return element.equals(other.element);
    }
}
