package com.aspose.barcode.internal.decoding2;

/**
 * Byte sampler for a grayscale image matrix.
 */
interface ByteSampler {
    /**
     * ScanContext.computeOtsuThreshold reads through this interface. Samples are raw bytes, so
     * callers must mask them to treat them as unsigned.
     */
    int getLength();

    byte getByte(int index);
}
