package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * Picks one read out of the reads that several scan lines of one symbol gave.
 */
class EdgeSets {

    /**
     * The read with the highest level; on equal level the longer text, then the higher match
     * ratio. Null for an empty list.
     */
    public static BarcodeCandidate selectBest(GenericList<BarcodeCandidate> candidates) {
        BarcodeCandidate best = null;
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            if (best == null || isBetter(candidate, best)) {
                best = candidate;
            }
        }
        return best;
    }

    /**
     * The read whose text most lines agree on; among those, the best by selectBest's order. Null
     * for an empty list.
     */
    public static BarcodeCandidate selectPreferred(GenericList<BarcodeCandidate> candidates) {
        BarcodeCandidate best = null;
        int bestVotes = 0;
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            int votes = 0;
            for (int j = 0; j < candidates.size(); j++) {
                if (candidate.text.equals(candidates.get(j).text)) {
                    votes++;
                }
            }
            if (best == null || bestVotes < votes || (votes == bestVotes && isBetter(candidate, best))) {
                best = candidate;
                bestVotes = votes;
            }
        }
        return best;
    }

    private static boolean isBetter(BarcodeCandidate a, BarcodeCandidate b) {
        if (a.level != b.level) {
            return b.level < a.level;
        }
        if (a.text.length() != b.text.length()) {
            return b.text.length() < a.text.length();
        }
        return b.ratioX < a.ratioX;
    }
}
