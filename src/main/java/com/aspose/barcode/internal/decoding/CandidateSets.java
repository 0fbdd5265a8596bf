/*
 * Turns scanned regions into per-position lists of alternative symbol candidates, prunes and ranks
 * those lists, and assembles whole symbol sequences from them; it also holds selectors that pick
 * one best decoded result from a list. decodeSingle and decodeMultiple run the chain:
 * toCandidateSets builds one bin per region, filterCandidateSets drops values the ElementFilter
 * rejects, hasEmptySet aborts if any position is left with nothing, and buildMatch scores each
 * assembled sequence and lets the SequenceValidator reject it. decodeMultiple also reduces each
 * bin, expands the most ambiguous positions within a combination budget and enumerates every
 * combination. Every method of the outer class is static and works only on its arguments, so no
 * state is shared between calls.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

class CandidateSets {

    // =========================================================================
    //  Internal types
    // =========================================================================

    protected static class Candidate {
        /**
         * One alternative reading for a symbol position. value is the key compared everywhere
         * (containsCandidate deduplicates by it and buildMatch emits it), weight comes from the
         * source's ratio, and length from its candidate count, used both as a size threshold and
         * to scale weight.
         */
        public int value = 0;
        public float weight = 0.0f;
        public int length = 0;
        /**
         * Set only by the ScanRegion constructor; the pivot rule in selectCandidates, maxLengths
         * and decodeByWeight prefers the first entry carrying this flag.
         */
        public boolean first = false;

        /**
         * Copies value, weight and length but not first, so a copy is never taken as a region's
         * primary reading.
         */
        public Candidate(Candidate other) {
            this.value = other.value;
            this.weight = other.weight;
            this.length = other.length;
        }

        public Candidate(ScanRegion.RegionStats stat) {
            this.value = stat.length;
            this.weight = stat.ratio;
            this.length = stat.candidateCount;
        }

        /**
         * The region's primary reading; toCandidateSets puts it at index 0 of its bin.
         */
        public Candidate(ScanRegion region) {
            this.value = region.length;
            this.weight = region.ratio;
            this.length = region.candidates.size();
            this.first = true;
        }
    }

    /**
     * Result for one assembled sequence: one value per position, the lowest raw weight (capped at
     * 1.0 by buildMatch) and the mean of the length-scaled weights.
     */
    static class DecodeMatch extends MatchFinder.DecodeMatch {
        public DecodeMatch(Integer[] values, float minWeight, float meanWeight) {
            this.values = values;
            this.minWeight = minWeight;
            this.meanWeight = meanWeight;
        }
    }

    /**
     * Pairs a bin's position with its scoreSet value so selectCandidates can sort positions;
     * compareTo orders by score alone.
     */
    protected static class ScoredIndex implements Comparable {
        public double score;
        public int index;

        public ScoredIndex(double s, int idx) {
            this.score = s;
            this.index = idx;
        }

        public int compareScores(ScoredIndex other) {
            return com.aspose.barcode.internal.numeric.DoubleUtil.compare(score, other.score);
        }

        @Override
        public int compareTo(Object other) {
            return compareScores((ScoredIndex) other);
        }
    }

    /**
     * Called by filterCandidateSets with the bin index as position and the number of bins as
     * totalPositions.
     */
    interface ElementFilter {
        boolean accept(int value, int position, int totalPositions);
    }

    /**
     * buildMatch returns null for a rejected sequence; a null validator accepts every sequence.
     */
    interface SequenceValidator {
        boolean accept(Integer[] sequence);
    }

    // =========================================================================
    //  Set conversion
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<Candidate>[] toCandidateSets(
            com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions) {
        // One bin per region, in region order, holding the primary reading followed by one entry
        // per element of region.stats; an empty regions list yields an empty array, which
        // hasEmptySet reports as empty.
        @SuppressWarnings("unchecked")
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] result =
                new com.aspose.barcode.internal.collections.GenericList[regions.size()];

        for (int idx = 0; idx < regions.size(); idx++) {
            ScanRegion region = regions.getItem(idx);
            com.aspose.barcode.internal.collections.GenericList<Candidate> bin =
                    new com.aspose.barcode.internal.collections.GenericList<Candidate>();
            result[idx] = bin;

            Candidate primary = new Candidate(region);
            bin.addItem(primary);

            for (int si = 0; si < region.stats.size(); si++) {
                bin.addItem(new Candidate(region.stats.getItem(si)));
            }
        }

        return result;
    }

    protected static com.aspose.barcode.internal.collections.GenericList<Candidate>[] filterCandidateSets(
            com.aspose.barcode.internal.collections.GenericList<Candidate>[] source,
            ElementFilter filter) {
        // Keeps, per bin, the candidates whose value the filter accepts, preserving order and
        // positions; a null filter keeps all. Kept entries are the same Candidate instances as in
        // source, and a bin may end up empty.
        @SuppressWarnings("unchecked")
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] output =
                new com.aspose.barcode.internal.collections.GenericList[source.length];

        for (int sIdx = 0; sIdx < source.length; sIdx++) {
            com.aspose.barcode.internal.collections.GenericList<Candidate> srcBin = source[sIdx];
            com.aspose.barcode.internal.collections.GenericList<Candidate> dstBin =
                    new com.aspose.barcode.internal.collections.GenericList<Candidate>();
            output[sIdx] = dstBin;

            for (int oIdx = 0; oIdx < srcBin.size(); oIdx++) {
                if (null == filter ||
                    filter.accept(srcBin.getItem(oIdx).value, sIdx, source.length)) {
                    dstBin.addItem(srcBin.getItem(oIdx));
                }
            }
        }

        return output;
    }

    /**
     * True when there are no positions or any bin is empty; both decode entry points stop on true,
     * since later steps read item 0 of every bin and a sequence needs one value per position.
     */
    protected static boolean hasEmptySet(com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets) {
        if (sets.length <= 0) return true;
        for (int i = 0; i < sets.length; i++) {
            if (sets[i].size() <= 0) return true;
        }
        return false;
    }

    // =========================================================================
    //  Set reduction
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<Candidate>[] reduceAllSets(
            com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets) {
        @SuppressWarnings("unchecked")
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] reduced =
                new com.aspose.barcode.internal.collections.GenericList[sets.length];
        for (int i = 0; i < sets.length; i++) {
            reduced[i] = reduceSet(sets[i]);
        }
        return reduced;
    }

    /**
     * Rates how strongly other entries compete with a bin's primary reading; selectCandidates
     * expands the highest-rated bins first.
     */
    protected static double scoreSet(com.aspose.barcode.internal.collections.GenericList<Candidate> set) {
        // With at most one entry there is no competitor, so the score is 0 and the bin is never
        // ranked.
        if (set.size() <= 1) return 0.0;

        double chainWeight = 1.0;
        double leadWeight = 1.0;
        double weightMargin = 0.07;
        double lengthFactor = 0.8;
        float weightOffset = -0.07F;
        double score = 0.0;

        Candidate primary = null;
        Candidate topLen = set.getItem(0);
        Candidate topWt = set.getItem(0);

        for (int ci = 0; ci < set.size(); ci++) {
            Candidate entry = set.getItem(ci);
            if (entry.first) primary = entry;
            if (topLen.length < entry.length) topLen = entry;
            if (topWt.weight < entry.weight) topWt = entry;
        }

        // Unlike reduceSet, a bin with no flagged entry falls back to its longest one, so primary
        // is never null below and the following null checks always take primary's length and
        // weight.
        if (null == primary) primary = topLen;

        int bestLen = topLen.length;
        if (null != primary) bestLen = primary.length;
        float bestWeight = topWt.weight;
        if (null != primary) bestWeight = primary.weight;

        // An alternative qualifies only with length at least 80% of primary's and weight at most
        // 0.07 below it; primary length 10 and weight 0.50 give cutoff 8 and weightLimit 0.43.
        int cutoff = com.aspose.barcode.internal.util.TypeUtils.toInt(bestLen * lengthFactor, 14);
        float weightLimit = bestWeight + weightOffset;

        com.aspose.barcode.internal.collections.GenericList<Candidate> pool =
                new com.aspose.barcode.internal.collections.GenericList<Candidate>();
        // The longest entry joins the pool even if it misses the thresholds, unless it shares
        // primary's value.
        pool.addItem(primary);
        if (!containsCandidate(pool, topLen)) pool.addItem(topLen);

        for (int ti = 0; ti < set.size(); ti++) {
            Candidate entry = set.getItem(ti);
            if (cutoff <= entry.length && weightLimit <= entry.weight &&
                !containsCandidate(pool, entry)) {
                pool.addItem(entry);
            }
        }

        pool.removeItem(primary);
        // First term: how far the heaviest entry outweighs the longest one, floored at 0.
        score += DecimalMath.max(
                (topWt.weight - topLen.weight) * 1.0,
                0.0);

        // Each remaining pool entry adds its weight minus primary's plus the 0.07 margin, floored
        // at 0; in the example above, an entry of length 9 and weight 0.48 adds 0.05.
        for (int pi = 0; pi < pool.size(); pi++) {
            score += DecimalMath.max(
                    ((pool.getItem(pi)).weight - primary.weight + weightMargin) * 1.0,
                    0.0);
        }

        return score;
    }

    /**
     * Shrinks a bin to the flagged primary, the longest entry, the heaviest entry, then every
     * entry within the scoreSet thresholds, in that order and unique by value. decodeMultiple
     * checks hasEmptySet first, so bins arrive non-empty; a single-entry bin is copied as is.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<Candidate> reduceSet(
            com.aspose.barcode.internal.collections.GenericList<Candidate> set) {
        double lengthFactor = 0.8;
        float weightOffset = -0.07F;
        com.aspose.barcode.internal.collections.GenericList<Candidate> reduced =
                new com.aspose.barcode.internal.collections.GenericList<Candidate>();

        if (set.size() < 0) return reduced;
        if (set.size() == 1) {
            reduced.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) set);
            return reduced;
        }

        // primary may stay null here; the thresholds then use the longest entry's length and the
        // heaviest entry's weight, and containsCandidate's null rule keeps null out of the result.
        Candidate primary = null;
        Candidate topLen = set.getItem(0);
        Candidate topWt = set.getItem(0);

        for (int ci = 0; ci < set.size(); ci++) {
            Candidate entry = set.getItem(ci);
            if (entry.first) primary = entry;
            if (topLen.length < entry.length) topLen = entry;
            if (topWt.weight < entry.weight) topWt = entry;
        }

        int bestLen = topLen.length;
        if (null != primary) bestLen = primary.length;
        float bestWeight = topWt.weight;
        if (null != primary) bestWeight = primary.weight;

        // Best length 20 and weight 0.9 give cutoff 16 and weightLimit about 0.83, so an entry of
        // length 15 is dropped however heavy it is.
        int cutoff = com.aspose.barcode.internal.util.TypeUtils.toInt(bestLen * lengthFactor, 14);
        float weightLimit = bestWeight + weightOffset;

        com.aspose.barcode.internal.collections.GenericList<Candidate> qualified =
                new com.aspose.barcode.internal.collections.GenericList<Candidate>();
        for (int qi = 0; qi < set.size(); qi++) {
            Candidate c = set.getItem(qi);
            if (cutoff <= c.length && weightLimit <= c.weight) {
                qualified.addItem(c);
            }
        }

        // Adding primary first puts it at index 0, where later pivot searches find it at once.
        if (!containsCandidate(reduced, primary)) reduced.addItem(primary);
        if (!containsCandidate(reduced, topLen)) reduced.addItem(topLen);
        if (!containsCandidate(reduced, topWt)) reduced.addItem(topWt);

        for (int qi = 0; qi < qualified.size(); qi++) {
            Candidate c = qualified.getItem(qi);
            if (!containsCandidate(reduced, c)) reduced.addItem(c);
        }

        return reduced;
    }

    // A null item counts as already present so that it is never added.
    protected static boolean containsCandidate(com.aspose.barcode.internal.collections.GenericList<Candidate> col,
                                               Candidate item) {
        if (null == item) return true;
        // Matching is by value, so candidates from different sources proposing the same symbol
        // count as duplicates.
        for (int i = 0; i < col.size(); i++) {
            if ((col.getItem(i)).value == item.value) return true;
        }
        return false;
    }

    // =========================================================================
    //  Candidate selection
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<Candidate>[] selectCandidates(
            com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets, int budget) {
        // Every position starts with only its pivot; the most ambiguous positions are then
        // replaced by their full bins while the product of bin sizes stays within budget, so the
        // result yields at most budget combinations (one when budget is below 1).
        @SuppressWarnings("unchecked")
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] pick =
                new com.aspose.barcode.internal.collections.GenericList[sets.length];

        for (int oi = 0; oi < sets.length; oi++) {
            com.aspose.barcode.internal.collections.GenericList<Candidate> src2 = sets[oi];
            Candidate pivot = null;
            Candidate biggest = (Candidate) src2.getItem(0);

            // The loop stops at the first flagged entry; biggest sees only entries before it and,
            // when none is flagged, is the earliest of the longest.
            for (int ii = 0; ii < src2.size(); ii++) {
                Candidate item = (Candidate) src2.getItem(ii);
                if (item.first) { pivot = item; break; }
                if (biggest.length < item.length) biggest = item;
            }

            if (null == pivot) pivot = biggest;

            com.aspose.barcode.internal.collections.GenericList<Candidate> chosen =
                    new com.aspose.barcode.internal.collections.GenericList<Candidate>();
            pick[oi] = chosen;
            chosen.addItem(pivot);
        }

        com.aspose.barcode.internal.collections.GenericList<ScoredIndex> rankings =
                new com.aspose.barcode.internal.collections.GenericList<ScoredIndex>();

        for (int ri = 0; ri < sets.length; ri++) {
            double sc = scoreSet(sets[ri]);
            if (0.0 < sc) {
                rankings.addItem(new ScoredIndex(sc, ri));
            }
        }

        // highest score first
        rankings.sort();
        rankings.reverse();

        // expand whole sets while the number of combinations stays within the budget
        int accum = 1;
        for (int di = 0; di < rankings.size(); di++) {
            ScoredIndex si = (ScoredIndex) rankings.getItem(di);
            com.aspose.barcode.internal.collections.GenericList<Candidate> src3 = sets[si.index];
            int sz = src3.size();
            // Stops at the first bin that would exceed the budget, even if a later, smaller one
            // would fit: budget 16 with ranked sizes 3, 4, 2 takes 3 (product 3) and 4 (12), then
            // 2 would give 24 and ends the loop.
            if (budget < sz * accum) break;
            accum *= sz;

            com.aspose.barcode.internal.collections.GenericList<Candidate> dest =
                    new com.aspose.barcode.internal.collections.GenericList<Candidate>();
            pick[si.index] = dest;
            dest.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) src3);
        }

        return pick;
    }

    // =========================================================================
    //  Combination search
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<DecodeMatch> decodeCombinations(
            com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets,
            SequenceValidator validator) {
        // Enumerates every choice of one candidate per position; the number of trials is the
        // product of bin sizes, and rejected sequences are skipped, so the result can be empty.
        com.aspose.barcode.internal.collections.GenericList<DecodeMatch> matches =
                new com.aspose.barcode.internal.collections.GenericList<DecodeMatch>();

        // Normalisers come from the bins passed in, here the reduced and selected ones.
        int[] maxLens = maxLengths(sets);

        int[] idxBuf = new int[sets.length];
        int total = 1;
        for (int i = 0; i < sets.length; i++) total *= sets[i].size();

        for (int perm = 0; perm < total; perm++) {
            Candidate[] trial = new Candidate[sets.length];
            for (int p = 0; p < idxBuf.length; p++) {
                trial[p] = sets[p].getItem(idxBuf[p]);
            }

            DecodeMatch hit = buildMatch(trial, validator, maxLens);
            if (null != hit) matches.addItem(hit);

            // advance the index vector like an odometer
            int carry = 0;
            int advance = 1;
            while (true) {
                // Position 0 turns fastest: sizes [2, 3] give (0,0), (1,0), (0,1), (1,1), (0,2),
                // (1,2); after the sixth every digit wraps to 0, the carry passes the last
                // position and the loop ends.
                idxBuf[carry]++;
                if (idxBuf[carry] < sets[carry].size()) break;
                idxBuf[carry] = 0;
                carry++;
                if (idxBuf.length <= carry) { advance = 0; break; }
            }
            if (advance == 0) break;
        }

        return matches;
    }

    /**
     * Per position, the pivot's length (first flagged entry, else the earliest longest), used by
     * buildMatch to scale weights; a flagged entry's length is used even if another entry is
     * longer.
     */
    protected static int[] maxLengths(com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets) {
        int[] buf = new int[sets.length];
        for (int i = 0; i < sets.length; i++) {
            com.aspose.barcode.internal.collections.GenericList<Candidate> src = sets[i];
            Candidate pivot = null;
            Candidate biggest = (Candidate) src.getItem(0);

            for (int j = 0; j < src.size(); j++) {
                Candidate item = (Candidate) src.getItem(j);
                if (item.first) { pivot = item; break; }
                if (biggest.length < item.length) biggest = item;
            }

            if (null == pivot) pivot = biggest;

            int peak = pivot.length;
            buf[i] = peak;
        }
        return buf;
    }

    protected static DecodeMatch buildMatch(Candidate[] trial,
                                             SequenceValidator validator,
                                             int[] maxLens) {
        Integer[] ids = new Integer[trial.length];
        double wtTotal = 0.0;
        // Starting at 1.0 caps minWeight at 1.0 when every weight is higher.
        double wtMin = 1.0;

        for (int i = 0; i < trial.length; i++) {
            Candidate entry = trial[i];
            ids[i] = entry.value;
            // Scales weight by sqrt(length) over sqrt(pivot length), divisor floored at 1; weight
            // 0.8, length 4, pivot length 16 gives 0.8 * 2 / 4 = 0.4, and entries longer than the
            // pivot are scaled up.
            float adj = entry.weight *
                    (float) (DecimalMath.sqrt(entry.length) /
                             DecimalMath.max(DecimalMath.sqrt(maxLens[i]), 1.0));
            wtTotal += (double) adj;
            wtMin = DecimalMath.min((double) wtMin, (double) entry.weight);
        }

        // meanWeight averages the scaled weights, while minWeight uses the raw ones.
        double wtAvg = wtTotal / (double) ids.length;

        if (null == validator || validator.accept(ids)) {
            return new DecodeMatch(ids, (float) wtMin, (float) wtAvg);
        }

        return null;
    }

    protected static DecodeMatch decodeByWeight(com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets,
                                                 SequenceValidator validator) {
        // One match from each position's pivot; weight plays no part in the choice.
        Candidate[] chosen = new Candidate[sets.length];
        int[] maxLens = maxLengths(sets);

        for (int i = 0; i < sets.length; i++) {
            com.aspose.barcode.internal.collections.GenericList<Candidate> src = sets[i];
            Candidate pivot = null;
            Candidate biggest = (Candidate) src.getItem(0);

            for (int j = 0; j < src.size(); j++) {
                Candidate item = (Candidate) src.getItem(j);
                if (item.first) { pivot = item; break; }
                if (biggest.length < item.length) biggest = item;
            }

            if (null == pivot) pivot = biggest;
            chosen[i] = pivot;
        }

        return buildMatch(chosen, validator, maxLens);
    }

    protected static DecodeMatch decodeByConfidence(com.aspose.barcode.internal.collections.GenericList<Candidate>[] sets,
                                                     SequenceValidator validator) {
        // One match from the heaviest entry of each position, the earliest on ties.
        Candidate[] chosen = new Candidate[sets.length];
        int[] maxLens = maxLengths(sets);

        for (int i = 0; i < sets.length; i++) {
            com.aspose.barcode.internal.collections.GenericList<Candidate> src = sets[i];
            Candidate top = (Candidate) src.getItem(0);

            for (int j = 0; j < src.size(); j++) {
                Candidate item = (Candidate) src.getItem(j);
                if (top.weight < item.weight) top = item;
            }

            chosen[i] = top;
        }

        return buildMatch(chosen, validator, maxLens);
    }

    // =========================================================================
    //  Text validation helpers
    // =========================================================================

    protected static boolean isSpaceChar(char c) {
        // Only the ASCII space counts, so tabs and other whitespace fail isValidText.
        switch (c) {
            case ' ':
                return true;
            default:
                return false;
        }
    }

    protected static int countSpaces(String text) {
        int total = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isSpaceChar(text.charAt(i))) total++;
        }
        return total;
    }

    /**
     * Letters, digits and spaces only, with at most two spaces; "AB 12 C" passes, "A B C D" fails,
     * and an empty string passes.
     */
    protected static boolean isValidText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!CharHelper.isLetter(c) && !CharHelper.isDigit(c) && !isSpaceChar(c)) {
                return false;
            }
        }
        if (2 < countSpaces(text)) return false;
        return true;
    }

    // Accepts text starting with <FNC1> followed by digits, or digits with parenthesised AIs.
    protected static boolean isValidAiText(String text) {
        // The marker must be at index 0; once replace removes it, the rest must be all digits, so
        // text that is only the marker passes.
        if (0 == StringHelper.indexOf(text, "<FNC1>")) {
            String sub = StringHelper.replace(text, "<FNC1>", "");
            for (int j = 0; j < sub.length(); j++) {
                if (!CharHelper.isDigit(sub.charAt(j))) return false;
            }
        } else {
            for (int k = 0; k < text.length(); k++) {
                char ch = text.charAt(k);
                if (!CharHelper.isDigit(ch) && '(' != ch && ')' != ch) {
                    return false;
                }
            }
            // At least one '(' and one ')' must appear, but order and pairing are not checked;
            // "(01)123" passes, "123" fails.
            if (StringHelper.indexOf(text, "(") < 0) return false;
            if (StringHelper.indexOf(text, ")") < 0) return false;
        }
        return true;
    }

    // =========================================================================
    //  Entry filtering
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> filterValidEntries(
            com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> out =
                new com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate>();
        for (int ei = 0; ei < src.size(); ei++) {
            BarcodeCandidate e = src.getItem(ei);
            if (isValidText(e.text) || isValidAiText(e.text)) {
                out.addItem(e);
            }
        }
        return out;
    }

    public static com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> filterLongestEntries(
            com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        // Keeps every entry whose digits array is as long as the longest, so ties all survive.
        com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> out =
                new com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate>();

        if (src.size() <= 0) return out;

        int peak = src.getItem(0).digits.length;
        for (int i = 0; i < src.size(); i++) {
            peak = DecimalMath.maxInt(peak, src.getItem(i).digits.length);
        }

        for (int j = 0; j < src.size(); j++) {
            if (peak <= src.getItem(j).digits.length) {
                out.addItem(src.getItem(j));
            }
        }

        return out;
    }

    protected static BarcodeCandidate pickTallest(
            com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        // Greatest ratioX wins, the earliest on ties; an empty list gives null.
        BarcodeCandidate top = null;
        if (src.size() <= 0) return top;

        top = src.getItem(0);
        for (int i = 0; i < src.size(); i++) {
            BarcodeCandidate item = src.getItem(i);
            if (top.ratioX < item.ratioX) {
                top = item;
            }
        }

        return top;
    }

    // =========================================================================
    //  Stage result filtering
    // =========================================================================

    protected static com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> filterLongestValues(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> src) {
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> out =
                new com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult>();

        if (src.size() <= 0) return out;

        int winner = src.getItem(0).digits.length;
        for (int i = 0; i < src.size(); i++) {
            winner = DecimalMath.maxInt(winner, src.getItem(i).digits.length);
        }

        for (int j = 0; j < src.size(); j++) {
            if (winner <= src.getItem(j).digits.length) {
                out.addItem(src.getItem(j));
            }
        }

        return out;
    }

    protected static com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> filterValidValues(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> src) {
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> out =
                new com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult>();
        for (int ei = 0; ei < src.size(); ei++) {
            ChecksumStage.StageResult r = src.getItem(ei);
            if (isValidText(r.text) || isValidAiText(r.text)) {
                out.addItem(r);
            }
        }
        return out;
    }

    protected static ChecksumStage.StageResult pickHighestValue(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> src) {
        // Greatest scaleY wins, the earliest on ties; an empty list gives null.
        ChecksumStage.StageResult top = null;
        if (src.size() <= 0) return top;

        top = src.getItem(0);
        for (int i = 0; i < src.size(); i++) {
            ChecksumStage.StageResult item = src.getItem(i);
            if (top.scaleY < item.scaleY) {
                top = item;
            }
        }

        return top;
    }

    // =========================================================================
    //  High-level selection helpers
    // =========================================================================

    public static ChecksumStage.StageResult selectBestValue(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> src) {
        // Longest results first, then those with valid text; if none is valid it falls back to all
        // longest ones, so null means only that src was empty.
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> pass1 =
                filterLongestValues(src);
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> pass2 =
                filterValidValues(pass1);
        if (0 < pass2.size()) {
            return pickHighestValue(pass2);
        }
        return pickHighestValue(pass1);
    }

    public static ChecksumStage.StageResult selectBestValueFast(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> src) {
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> stage =
                filterLongestValues(src);
        return pickHighestValue(stage);
    }

    public static BarcodeCandidate selectBestEntry(com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        // Same steps as selectBestValue, ranking entries by digits length and then ratioX.
        com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> pass1 = filterLongestEntries(src);
        com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> pass2 = filterValidEntries(pass1);
        if (0 < pass2.size()) {
            return pickTallest(pass2);
        }
        return pickTallest(pass1);
    }

    public static BarcodeCandidate selectBestEntryFast(com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> stage = filterLongestEntries(src);
        return pickTallest(stage);
    }

    public static int maxEntryLength(com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> src) {
        // Starts at 0, so an empty list returns 0.
        int high = 0;
        for (int i = 0; i < src.size(); i++) {
            high = DecimalMath.maxInt(high, src.getItem(i).digits.length);
        }
        return high;
    }

    public static DecodeMatch decodeSingle(com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions,
                                            ElementFilter filter,
                                            SequenceValidator validator) {
        // Null when any position has no candidate after filtering or the validator rejects the
        // pivot sequence.
        DecodeMatch found = null;
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] bins =
                filterCandidateSets(toCandidateSets(regions), filter);

        if (hasEmptySet(bins)) return found;
        found = decodeByWeight(bins, validator);
        return found;
    }

    public static com.aspose.barcode.internal.collections.GenericList<DecodeMatch> decodeMultiple(
            com.aspose.barcode.internal.collections.GenericList<ScanRegion> regions,
            int budget,
            ElementFilter filter,
            SequenceValidator validator) {

        // Order of results: pivot match, heaviest-per-position match, then every combination from
        // the reduced, budget-limited bins; duplicates are not removed.
        com.aspose.barcode.internal.collections.GenericList<DecodeMatch> results =
                new com.aspose.barcode.internal.collections.GenericList<DecodeMatch>();

        com.aspose.barcode.internal.collections.GenericList<Candidate>[] bins =
                filterCandidateSets(toCandidateSets(regions), filter);

        if (hasEmptySet(bins)) return results;

        DecodeMatch pick = decodeByWeight(bins, validator);
        if (null != pick) results.addItem(pick);

        pick = decodeByConfidence(bins, validator);
        if (null != pick) results.addItem(pick);

        // Reduction runs before selection, so scoring and the budget product both see the pruned
        // bin sizes.
        com.aspose.barcode.internal.collections.GenericList<Candidate>[] trimmed = reduceAllSets(bins);
        trimmed = selectCandidates(trimmed, budget);
        results.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) decodeCombinations(trimmed, validator));

        return results;
    }
}
