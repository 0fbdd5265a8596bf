package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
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

    /**
     * The reads of a requested type; of reads whose regions overlap, those whose rows agreed best
     * (ratioX) are kept, the longest of each type and one of each text, so that a false read inside
     * a symbol's bars does not stand beside its true read; a read lying inside the bars of a read
     * of a higher level (checked) does not set that best, as a few bars inside a symbol may agree
     * better than the whole; reads of other types that tie are left to the result refiner.
     */
    public static GenericList<BarcodeCandidate> filterCandidates(GenericList<BarcodeCandidate> candidates,
            BaseDecodeType types, ByteBitmap image, DecodeOptions options) {
        GenericList<BarcodeCandidate> requested = new GenericList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            if (types.containsAny(candidate.type)) {
                requested.add(candidate);
            }
        }
        return RegionMerger.mergeRegions(requested, new RegionMerger.Combiner() {
            @Override
            public GenericList<BarcodeCandidate> combine(GenericList<BarcodeCandidate> group) {
                float best = 0;
                for (int i = 0; i < group.size(); i++) {
                    boolean inside = false;
                    for (int k = 0; k < group.size(); k++) {
                        inside |= group.get(i).level < group.get(k).level
                                && RegionMerger.inside(group.get(i), group.get(k));
                    }
                    best = inside ? best : Math.max(best, group.get(i).ratioX);
                }
                GenericList<BarcodeCandidate> kept = new GenericList<BarcodeCandidate>();
                for (int i = 0; i < group.size(); i++) {
                    BarcodeCandidate candidate = group.get(i);
                    boolean same = false;
                    for (int k = 0; k < kept.size(); k++) {
                        same |= kept.get(k).type.equals(candidate.type) && kept.get(k).text.equals(candidate.text);
                    }
                    // A read that begins at a start guard inside the bars ties on ratioX and is shorter.
                    for (int k = 0; k < group.size(); k++) {
                        BarcodeCandidate other = group.get(k);
                        same |= other.ratioX == best && other.type.equals(candidate.type)
                                && candidate.text.length() < other.text.length();
                    }
                    if (!same && candidate.ratioX == best) {
                        kept.add(candidate);
                    }
                }
                return kept;
            }
        });
    }

    /**
     * Verified reads first, then by how well their rows agreed; the order of equal reads is kept.
     */
    public static GenericList<BarcodeCandidate> sortCandidates(GenericList<BarcodeCandidate> candidates) {
        GenericList<BarcodeCandidate> sorted = new GenericList<BarcodeCandidate>(candidates);
        sorted.sort((a, b) -> a.level != b.level ? Integer.compare(b.level, a.level) : Float.compare(b.ratioX, a.ratioX));
        return sorted;
    }

    /**
     * The reads whose module size (rank) is at least minRank.
     */
    public static GenericList<BarcodeCandidate> filterByScore(GenericList<BarcodeCandidate> candidates, float minRank) {
        GenericList<BarcodeCandidate> kept = new GenericList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            if (minRank <= candidates.get(i).rank) {
                kept.add(candidates.get(i));
            }
        }
        return kept;
    }
}
