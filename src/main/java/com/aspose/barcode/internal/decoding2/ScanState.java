package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.blobs.Blob;
import com.aspose.barcode.internal.drawing.Point;

/**
 * A candidate symbol descriptor that can be tracked throughout the scanning pipeline.
 */
public interface ScanState {
    /**
     * The classifier to perform on this state.
     */
    Classifier getClassifier();

    /**
     * The blob corresponding to the candidate being tracked.
     *
     * @param index The blob index.
     * @return The blob in question
     */
    Blob getBlob(int index);

    /**
     * Receive the intermediate ID assigned.
     */
    int getId();

    /**
     * Set an intermediate ID.
     *
     * @param value The id to be assigned.
     */
    void setId(int value);

    /**
     * Add a decode result for further consideration.
     *
     * @param result The result to be added to the collection.
     */
    void addResult(DecodeCandidate result);

    /**
     * @return A collection of decode results.
     */
    DecodeCandidateList getResults();

    /**
     * Returned separately from getSecondPoint. This interface sets no relation between the two.
     */
    Point getFirstPoint();

    Point getSecondPoint();

    void assignCandidate(DecodeCandidate bounds);
}
