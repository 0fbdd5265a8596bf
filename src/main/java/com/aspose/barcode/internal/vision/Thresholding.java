package com.aspose.barcode.internal.vision;

/**
 * Threshold levels of grey-level histograms.
 */
public final class Thresholding {
    private Thresholding() {
    }

    /**
     * @return the Otsu level of the histogram, 0..255 (see {@link HistogramThreshold})
     */
    public static int findThreshold(int[] histogram) {
        return HistogramThreshold.compute(histogram) & 0xFF;
    }
}
