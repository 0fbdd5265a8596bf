package com.aspose.barcode.internal.sorting;

import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.drawing.BoundsInt;

import java.util.Comparator;

/**
 * Orders recognition results in reading order: by the top of their bounds, then by the left.
 */
public class CandidateComparator implements Comparator<DecodeCandidate> {
    @Override
    public int compare(DecodeCandidate x, DecodeCandidate y) {
        BoundsInt first = x.getBounds();
        BoundsInt second = y.getBounds();
        if (first.getTop() != second.getTop()) {
            return Integer.compare(first.getTop(), second.getTop());
        }
        return Integer.compare(first.getLeft(), second.getLeft());
    }
}
