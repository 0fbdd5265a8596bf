package com.aspose.barcode.internal.decoding2;

/**
 * A fixed number of flags, one per pixel index, marking the pixels a trace has visited.
 */
public class FlagArray {
    private final boolean[] flags;

    public FlagArray(int size, boolean initial) {
        flags = new boolean[size];
        if (initial) {
            java.util.Arrays.fill(flags, true);
        }
    }

    public boolean get(int index) {
        return flags[index];
    }

    public void set(int index, boolean value) {
        flags[index] = value;
    }
}
