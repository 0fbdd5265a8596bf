package com.aspose.barcode.internal.decoding;

/**
 * Matches of symbol patterns against scan lines.
 */
public final class MatchFinder {
    private MatchFinder() {
    }

    /**
     * One matched sequence of symbol values, with the mean and the lowest match weight of its
     * symbols.
     */
    public static class DecodeMatch {
        public Integer[] values = new Integer[0];
        public float meanWeight = 0;
        public float minWeight = 0;
    }
}
