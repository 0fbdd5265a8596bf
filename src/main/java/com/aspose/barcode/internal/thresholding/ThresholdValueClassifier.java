package com.aspose.barcode.internal.thresholding;

/**
 * A sample is dark when it is below the threshold.
 */
public class ThresholdValueClassifier implements ValueClassifier {
    @Override
    public boolean isBlack(int value, int threshold) {
        return value < threshold;
    }
}
