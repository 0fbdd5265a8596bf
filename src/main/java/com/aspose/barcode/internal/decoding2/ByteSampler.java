package com.aspose.barcode.internal.decoding2;

/**
 * Byte sampler for a grayscale image matrix.
 */
interface ByteSampler {
    /**
     * ScanContext.sampleFuzzy reads through this interface. Samples are raw bytes, so callers must
     * mask them to treat them as unsigned.
     */
    int getSampleCount();

    byte getSample(int index);
}
