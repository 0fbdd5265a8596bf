package com.aspose.barcode.internal.hashing;

/**
 * A hash of a digit sequence: equal sequences give equal values.
 */
public final class SequenceHash {

    private SequenceHash() {
    }

    public static long compute(Integer[] digits) {
        long hash = 17;
        for (Integer digit : digits) {
            hash = hash * 31 + (digit == null ? 0 : digit);
        }
        return hash;
    }
}
