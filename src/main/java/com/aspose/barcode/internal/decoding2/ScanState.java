package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;

/**
 * A candidate symbol descriptor that can be tracked throughout the scanning pipeline.
 */
public interface ScanState {
    /**
     * The classifier to perform on this state.
     */
    Classifier getPixelSampler();

    /**
     * The run lengths of the tracked samples.
     *
     * @param threshold The threshold between dark and light samples.
     * @return The run lengths, alternating in color.
     */
    GenericList computeRunLengths(int threshold);

    /**
     * Receive the intermediate ID assigned.
     */
    int getValue();

    /**
     * Set an intermediate ID.
     *
     * @param value The id to be assigned.
     */
    void setValue(int value);

    /**
     * Add a decode result for further consideration.
     *
     * @param result The result to be added to the collection.
     */
    void processResult(DecodeCandidate result);

    /**
     * @return A collection of decode results.
     */
    DecodeCandidateList getFeedback();

    /**
     * Returned separately from getEndPoint. This interface sets no relation between the two.
     */
    Point getStartPoint();

    Point getEndPoint();

    void correctRotation(DecodeCandidate candidate);
}
