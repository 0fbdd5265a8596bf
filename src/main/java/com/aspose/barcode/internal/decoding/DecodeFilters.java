package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * Steps run over the reads of the linear engine before they are handed on.
 */
class DecodeFilters {

    /**
     * Drops the check characters of every read whose check characters were not verified (level
     * below 3), so only verified ones reach the result's checksum text.
     */
    public static void clearLabels(GenericList<BarcodeCandidate> candidates) {
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            if (candidate.level < 3) {
                candidate.label = "";
            }
        }
    }
}
