package com.aspose.barcode.internal.ai;

import java.util.Comparator;

/**
 * Orders lines from the weakest to the strongest.
 */
public class LineComparator implements Comparator<Line> {
    @Override
    public int compare(Line a, Line b) {
        return Integer.compare(a.getVotes(), b.getVotes());
    }
}
