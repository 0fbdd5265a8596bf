package com.aspose.barcode.internal.thresholding;

/**
 * Tells dark samples from light ones.
 */
public interface ValueClassifier {
    boolean isBlack(int value, int threshold);
}
