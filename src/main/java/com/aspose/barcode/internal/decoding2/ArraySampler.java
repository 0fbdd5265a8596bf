package com.aspose.barcode.internal.decoding2;

/**
 * Samples held in an array, in scan order.
 */
class ArraySampler implements ByteSampler {
    private final Byte[] samples;

    ArraySampler(Byte[] samples) {
        this.samples = samples;
    }

    @Override
    public int getLength() {
        return samples.length;
    }

    @Override
    public byte getByte(int index) {
        return samples[index];
    }
}
