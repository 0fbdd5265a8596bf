package com.aspose.barcode.internal.events;

/**
 * Receives the samples of a scan line, in scan order.
 */
public interface SampleObserver {
    void addSample(int sample);
}
