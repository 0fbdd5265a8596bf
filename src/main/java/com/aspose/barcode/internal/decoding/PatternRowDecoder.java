/*
 * Turns a sequence of pixel runs into barcode element candidates by testing, at each start run, a
 * fixed-length window against every SingleTypeContext it is given. A window's widths are split
 * into two classes by a threshold set between its smallest and largest width. The class marks are
 * packed into an integer key that is looked up in the context's table, optionally allowing a few
 * mismatched elements. Each match is scored by how far the widths stray from their class means,
 * relative to the window's total width. At each start position the candidate covering the most
 * runs wins, and score breaks ties; the parity variants keep every other element in a separate
 * group scored against that group's mean width.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.BitmapUtils;

/**
 * All members are static and no static fields are kept, so calls share no state and may be made in
 * any order.
 */
class PatternRowDecoder extends PointFilter {
    /**
     * Runs decodeBestPattern at every run index from 0 to runs.size() - 1 and keeps the non-null
     * results in start order. Windows may overlap, so one stretch of runs can yield several
     * candidates. An empty run list or context list gives an empty result.
     */
    public static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> decodeAllPatterns(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs,
            com.aspose.barcode.internal.collections.GenericList<SingleTypeContext> contexts, int alignment,
            float modThreshold, float minScore, float minAccept, int maxMiss) {
        final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> result = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
        for (int i = 0; i < runs.size(); ++i) {
            final ScanCandidate candidate = decodeBestPattern(runs, i, contexts, alignment, modThreshold, minScore,
                    minAccept, maxMiss);
            if (null != candidate) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Tries every context at the same start and keeps one candidate: the one with the larger
     * endIndex, which decodeRowPattern sets to the context's patternLength, and among equal
     * lengths the higher score. Strict comparisons mean that on an exact tie the earlier context
     * in the list is kept. Returns null when no context matches.
     */
    public static ScanCandidate decodeBestPattern(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs, int start,
            com.aspose.barcode.internal.collections.GenericList<SingleTypeContext> contexts, int alignment,
            float modThreshold, float minScore, float minAccept, int maxMiss) {
        ScanCandidate bestCandidate = null;
        for (int i = 0; i < contexts.size(); ++i) {
            final SingleTypeContext crt_context = contexts.get(i);
            final ScanCandidate crtCandidate = decodeRowPattern(runs, start, crt_context, alignment, modThreshold,
                    minScore, minAccept, maxMiss);
            if (null != crtCandidate) {
                if (null == bestCandidate) {
                    bestCandidate = crtCandidate;
                }
                // Example: a 6-run candidate scoring 0.9 followed by a 9-run one scoring 0.8
                // leaves the 9-run one. A later 9-run one scoring 0.85 then replaces it, while a
                // 6-run one scoring 0.99 is dropped by the next check.
                if (bestCandidate.endIndex < crtCandidate.endIndex) {
                    bestCandidate = crtCandidate;
                }
                if (crtCandidate.endIndex < bestCandidate.endIndex)
                    continue;
                if (bestCandidate.score < crtCandidate.score) {
                    bestCandidate = crtCandidate;
                }
            }
        }
        if (null == bestCandidate)
            return null;
        return bestCandidate;
    }

    /**
     * Same scan as decodeAllPatterns, but each start position goes through decodeBestPatternAlt
     * and thus through the parity decoder.
     */
    public static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> decodeAllPatternsAlt(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs,
            com.aspose.barcode.internal.collections.GenericList<SingleTypeContext> contexts, int alignment,
            float modThreshold, float minScore, float minAccept, int maxMiss) {
        final com.aspose.barcode.internal.collections.GenericList<ScanCandidate> result = new com.aspose.barcode.internal.collections.GenericList<ScanCandidate>();
        for (int i = 0; i < runs.size(); ++i) {
            final ScanCandidate candidate = decodeBestPatternAlt(runs, i, contexts, alignment, modThreshold, minScore,
                    minAccept, maxMiss);
            if (null != candidate) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Applies the selection rule of decodeBestPattern to decodeRowPatternParity results: longest
     * pattern first, then highest score, then the earliest context on exact ties.
     */
    public static ScanCandidate decodeBestPatternAlt(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs, int start,
            com.aspose.barcode.internal.collections.GenericList<SingleTypeContext> contexts, int alignment,
            float modThreshold, float minScore, float minAccept, int maxMiss) {
        ScanCandidate bestCandidate = null;
        for (int i = 0; i < contexts.size(); ++i) {
            final SingleTypeContext crt_context = contexts.get(i);
            final ScanCandidate crtCandidate = decodeRowPatternParity(runs, start, crt_context, alignment,
                    modThreshold, minScore, minAccept, maxMiss);
            if (null != crtCandidate) {
                if (null == bestCandidate) {
                    bestCandidate = crtCandidate;
                }
                if (bestCandidate.endIndex < crtCandidate.endIndex) {
                    bestCandidate = crtCandidate;
                }
                if (crtCandidate.endIndex < bestCandidate.endIndex)
                    continue;
                if (bestCandidate.score < crtCandidate.score) {
                    bestCandidate = crtCandidate;
                }
            }
        }
        if (null == bestCandidate)
            return null;
        return bestCandidate;
    }

    /**
     * Result of a match. The row decoders use index to select an entry of context.patterns, and
     * score is the width-fit ratio computed by the matcher.
     */
    protected static class Match {
        public int index;
        public float score;

        public Match() {
        }

        public Match(int aIndex, float score) {
            this.index = aIndex;
            this.score = score;
        }
    }

    /**
     * Exact lookup: the element marks must form a key present in context.lookupTable, otherwise
     * null is returned. The found pattern is then scored by comparing each width with the mean
     * width of the elements sharing its mark and summing absolute deviations. Score is (totalWidth
     * - error) / totalWidth, so 1 means each class is perfectly uniform. Example: widths {2,3,6,5}
     * marked {1,1,0,0} give means 2.5 and 5.5, error 2 and total 16, so the score is 0.875. A
     * score below minScore gives null.
     */
    protected static Match matchPattern(byte[] pixels, int[] widths, SingleTypeContext context, int totalWidth,
            float minScore) {
        float totalMatchError = 0.0f;
        // pack the element bits into the lookup key
        int bitsValue = 0;
        int i = 0;
        // Element i sets bit i, so the first element is the lowest bit. Java uses the shift count
        // modulo 32, so keys stay distinct only for windows of up to 32 elements.
        while (i < pixels.length) {
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 1) {
                bitsValue += (1 << (i));
            }
            i += 1;
        }
        Integer[] result = { -1 };
        boolean notFound = !context.lookupTable.tryGetValue(bitsValue, result);
        int index = result[0];
        if (notFound)
            return null;
        int modW2 = 0;
        int line = 0;
        int modW1 = 0;
        int stripe = 0;
        i = 0;
        while (i < widths.length) {
            final int w = widths[i];
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                ++line;
                modW2 += w;
            } else {
                ++stripe;
                modW1 += w;
            }
            ++i;
        }
        // A class with no elements keeps a mean of 0, but then no element reads that mean, so the
        // zero never enters the error.
        float wideBarWidth = 0.0f;
        if (0 < stripe) {
            wideBarWidth = (float) modW1 / stripe;
        }
        float narrowBarWidth = 0.0f;
        if (0 < line) {
            narrowBarWidth = (float) modW2 / line;
        }
        i = 0;
        while (i < widths.length) {
            final float w_ = widths[i];
            float diff = 0.0f;
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                diff = w_ - narrowBarWidth;
            } else {
                diff = w_ - wideBarWidth;
            }
            if (diff < 0) {
                diff = -diff;
            }
            totalMatchError += diff;
            ++i;
        }
        // The score goes negative when the summed error exceeds totalWidth, and it then falls
        // below any non-negative minScore.
        float score = (totalWidth - totalMatchError) / totalWidth;
        if (score < minScore)
            return null;
        return new Match(index, score);
    }

    /**
     * Falls back, when the exact key is missing or scores too low, to trying each variant of the
     * marks with one element flipped. Class means come from the unflipped marks and are reused for
     * every variant, so a flipped element is measured against the other class's mean computed
     * without it. The highest-scoring variant at or above minScore wins, and equal scores keep the
     * earlier position. Returns null when no single flip yields a known key with a high enough
     * score.
     */
    protected static Match matchPatternFlipped(byte[] pixels, int[] widths, SingleTypeContext context, int totalWidth,
            float minScore) {
        Match match = matchPattern(pixels, widths, context, totalWidth, minScore);
        if (match != null)
            return match;
        int modW2 = 0;
        int line = 0;
        int modW1 = 0;
        int stripe = 0;
        for (int i = 0; i < widths.length; ++i) {
            final int w = widths[i];
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                ++line;
                modW2 += w;
            } else {
                ++stripe;
                modW1 += w;
            }
        }
        float wideBarWidth = 0.0f;
        if (0 < stripe) {
            wideBarWidth = (float) modW1 / stripe;
        }
        float narrowBarWidth = 0.0f;
        if (0 < line) {
            narrowBarWidth = (float) modW2 / line;
        }
        Match bestMatch = null;
        byte[] variation = TypeUtils.castTo(com.aspose.barcode.internal.numeric.ArrayHelper.wrap(pixels).copy(),
                byte[].class);
        // try every variant with exactly one element flipped
        int i = 0;
        while (i < pixels.length) {
            if (0 != TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6)) {
                variation[i] = 0;
            } else {
                variation[i] = 1;
            }
            // The key is rebuilt from scratch for each variant, with the same bit order as in
            // matchPattern.
            int bitsValue = 0;
            int j = 0;
            while (j < variation.length) {
                if (TypeUtils.unboxToInt(Byte.valueOf(variation[j]), 6) == 1) {
                    bitsValue += (1 << (j));
                }
                ++j;
            }
            Integer[] result = { -1 };
            boolean found = context.lookupTable.tryGetValue(bitsValue, result);
            int index = result[0];
            if (found) {
                float totalMatchError = 0.0f;
                j = 0;
                while (j < widths.length) {
                    final float w_ = widths[j];
                    float diff = 0.0f;
                    if (TypeUtils.unboxToInt(Byte.valueOf(variation[j]), 6) == 0) {
                        diff = w_ - narrowBarWidth;
                    } else {
                        diff = w_ - wideBarWidth;
                    }
                    if (diff < 0) {
                        diff = -diff;
                    }
                    totalMatchError = totalMatchError + diff;
                    ++j;
                }
                float score = (totalWidth - totalMatchError) / totalWidth;
                if (minScore <= score) {
                    final Match crt = new Match(index, score);
                    if (null == bestMatch) {
                        bestMatch = crt;
                    }
                    if (bestMatch.score < crt.score) {
                        bestMatch = crt;
                    }
                }
            }
            // Restoring position i before moving on keeps flips from piling up, so each trial
            // differs from the measured marks in one element only.
            variation[i] = pixels[i];
            ++i;
        }
        return bestMatch;
    }

    /**
     * Falls back to a full scan of context.indexes, reading bit j of each entry as the expected
     * mark of element j. An entry is accepted when it differs from the measured marks in at most
     * maxMiss elements. Widths are scored against the means of the measured classes, but each
     * element uses the mean of its expected class. The returned index is the position i in
     * context.indexes, not the entry's value; the best score at or above minScore wins, with
     * earlier positions kept on ties.
     */
    protected static Match matchPatternLimited(byte[] pixels, int[] widths, SingleTypeContext context, int totalWidth,
            float minScore, int maxMiss) {
        Match match = matchPattern(pixels, widths, context, totalWidth, minScore);
        if (match != null)
            return match;
        int modW2 = 0;
        int nbW2 = 0;
        int modW1 = 0;
        int nbW1 = 0;
        int i = 0;
        while (i < widths.length) {
            final int w = widths[i];
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                ++nbW2;
                modW2 += w;
            } else {
                ++nbW1;
                modW1 += w;
            }
            ++i;
        }
        float wideBarWidth = 0.0f;
        if (0 < nbW1) {
            wideBarWidth = (float) modW1 / nbW1;
        }
        float narrowBarWidth = 0.0f;
        if (0 < nbW2) {
            narrowBarWidth = (float) modW2 / nbW2;
        }
        Match bestMatch = null;
        // compare against every known pattern, allowing up to maxMiss differing elements
        i = 0;
        while (i < context.indexes.length) {
            final int index = context.indexes[i];
            float totalMatchError = 0.0f;
            int miss = 0;
            int j = 0;
            while (j < widths.length) {
                // Example: entry 5 (binary 101) expects marks 1, 0, 1 for elements 0, 1 and 2, and
                // 0 for every later element.
                int p = (index >> j) & 1;
                final float w_ = widths[j];
                if (TypeUtils.unboxToInt(Byte.valueOf(pixels[j]), 6) != p) {
                    ++miss;
                }
                // Stopping once miss passes maxMiss leaves the error sum partial, but the check
                // after the loop then rejects this entry, so the partial sum is never scored.
                if (maxMiss < miss)
                    break;
                float diff = 0.0f;
                if (0 == p) {
                    diff = w_ - narrowBarWidth;
                } else {
                    diff = w_ - wideBarWidth;
                }
                if (diff < 0) {
                    diff = -diff;
                }
                totalMatchError += diff;
                ++j;
            }
            if (maxMiss >= miss) {
                final float score = (totalWidth - totalMatchError) / totalWidth;
                if (!(score < minScore)) {
                    // The first acceptable entry seeds bestMatch, which is afterwards updated in
                    // place only on a strictly higher score.
                    if (null == bestMatch) {
                        bestMatch = new Match(i, score);
                    }
                    if (bestMatch.score < score) {
                        bestMatch.index = i;
                        bestMatch.score = score;
                    }
                }
            }
            ++i;
        }
        return bestMatch;
    }

    /**
     * Decodes context.patternLength runs starting at start. Returns null when too few runs remain,
     * when the alignment rejects the first run's color, or when the widths vary too much. It also
     * returns null when neither the all-equal test nor the narrow/wide classification reaches
     * minAccept.
     */
    protected static ScanCandidate decodeRowPattern(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs, int start,
            SingleTypeContext context, int alignment, float modThreshold, float minScore, float minAccept,
            int maxMiss) {
        // Example: with 10 runs, start 4 and patternLength 7 only 6 runs remain, so the window is
        // rejected.
        if (runs.size() - start < context.patternLength)
            return null;
        // Alignment 1 accepts only a first run whose color reads 0 or less, and alignment 2 only
        // one that reads 1 or more. Alignment 0 and any other value skip the check.
        switch (alignment) {
            case 0: {
                break;
            }
            case 1: {
                if (0 < TypeUtils.unboxToInt(runs.get(start).color, 6)) {
                    return null;
                }
                break;
            }
            case 2: {
                if (TypeUtils.unboxToInt(runs.get(start).color, 6) < 1) {
                    return null;
                }
                break;
            }
        }
        // pixels starts with every element at 0 and gets marks only in the classification step
        // below; widths copies the run lengths in order.
        final int elementCount = context.patternLength;
        byte[] pixels = new byte[elementCount];
        int[] widths = new int[elementCount];
        int totalWidth = 0;
        int minWidth = runs.get(start).length;
        int maxWidth = runs.get(start).length;
        for (int i = 0; i < elementCount; ++i) {
            int w = runs.get(i + start).length;
            totalWidth += w;
            widths[i] = w;
            if (w < minWidth) {
                minWidth = w;
            }
            if (maxWidth < w) {
                maxWidth = w;
            }
        }
        if (0 == minWidth)
            return null;
        // Two spread limits reject windows whose widths are too uneven to be one pattern. Example:
        // min 2 and max 15 give spread 13 and ratio 7.5, but min 2 is not over 3, and 13 stays
        // under the second rule's 20, so the window passes. Min 2 and max 25 (spread 23, ratio
        // 12.5) are rejected by the second rule.
        if (12 < maxWidth - minWidth) {
            if (5 < (maxWidth / (float) minWidth) && 3 < minWidth) {
                return null;
            }
        }
        if (20 < maxWidth - minWidth) {
            if (5 < (maxWidth / (float) minWidth)) {
                return null;
            }
        }
        // maxWidth / 3 is an integer division and DecimalMath.max keeps the larger value. Example
        // with min 2, max 9 and modThreshold 0.5: averageWidth = max(2, 3) = 3, closureWidth = 3 +
        // 6 * 0.5 = 6 and modWidthStd = 9 / 3 = 3.
        int averageWidth = DecimalMath.max(minWidth, maxWidth / 3);
        float closureWidth = averageWidth + (maxWidth - averageWidth) * modThreshold;
        float modWidthStd = maxWidth / (float) averageWidth;
        // modThMax is at least 1.05, so classification runs only when the widest element is at
        // least 5% wider than averageWidth. A window of nearly equal widths relies on the
        // all-equal test alone.
        float modThMax = DecimalMath.max(minScore, (1 + 0.05f));
        int i = 0;
        ScanCandidate result = null;
        Match match = null;
        // a pattern keyed by 0 means all elements have equal width
        if (context.lookupTable.containsKey(0)) {
            Integer[] indirect = { -1 };
            boolean found = context.lookupTable.tryGetValue(0, indirect);
            int index = indirect[0];
            if (found) {
                // Every element is compared with the single window mean. For example, widths
                // {4,4,5,3} have mean 4, error 2 and total 16, which scores 0.875.
                float allW = totalWidth / (float) widths.length;
                float totalMatchError = 0.0f;
                i = 0;
                while (i < widths.length) {
                    final float w_ = widths[i];
                    float diff = w_ - allW;
                    if (diff < 0) {
                        diff = -diff;
                    }
                    totalMatchError += diff;
                    ++i;
                }
                float score = (totalWidth - totalMatchError) / totalWidth;
                if (minAccept <= score) {
                    match = new Match(index, score);
                }
            }
        }
        if (modThMax <= modWidthStd) {
            i = 0;
            while (i < widths.length) {
                // Elements narrower than closureWidth get mark 1 and the rest keep 0. In the
                // earlier example, widths under 6 are marked 1.
                if (widths[i] < closureWidth) {
                    pixels[i] = 1;
                }
                ++i;
            }
            Match crtMatch = null;
            // With no tolerance the exact lookup is used. A tolerance of exactly 1, with more
            // known patterns than elements, uses the single-flip search, which needs one lookup
            // per element. Any other positive tolerance scans every known pattern with
            // matchPatternLimited.
            if (0 < maxMiss) {
                if (pixels.length < context.indexes.length && maxMiss == 1) {
                    crtMatch = matchPatternFlipped(pixels, widths, context, totalWidth, minAccept);
                } else {
                    crtMatch = matchPatternLimited(pixels, widths, context, totalWidth, minAccept, maxMiss);
                }
            } else {
                crtMatch = matchPattern(pixels, widths, context, totalWidth, minAccept);
            }
            // The classified match replaces the all-equal one only on a strictly higher score, so
            // an exact tie keeps the all-equal pattern.
            if (null != crtMatch) {
                if (null == match) {
                    match = crtMatch;
                }
                if (match.score < crtMatch.score) {
                    match = crtMatch;
                }
            }
        }
        if (null == match)
            return null;
        // The sub-matchers already use minAccept as their floor, so this check mainly keeps a
        // negative index from reaching context.patterns.
        if (match.score < minAccept || match.index < 0)
            return null;
        // Confidence grows with the pattern's averageLength and with the misfit. A perfect score
        // gives 0, and a score of 0.9 with averageLength 20 gives 2. The value is stored in the
        // candidate's angle field.
        float confidence = context.averageLength * (1 - match.score);
        final BarPattern pattern = context.patterns.get(match.index);
        result = new ScanCandidate();
        result.decodeType = context.decodeType;
        result.startIndex = start;
        // endIndex holds the pattern's run count, not an absolute run index, and decodeBestPattern
        // compares this value to prefer longer patterns.
        result.endIndex = context.patternLength;
        result.leftPoint.setX(runs.get(start).start);
        // The right edge is inclusive: a window starting at x = 100 with total width 40 ends at x
        // = 139.
        result.rightPoint.setX(result.leftPoint.getX() + totalWidth - 1);
        result.bitCount = pattern.length;
        result.moduleCount = pattern.symbol;
        result.angle = confidence;
        result.score = match.score;
        return result;
    }

    /**
     * Parity counterpart of matchPatternLimited, which scans context.indexes once the exact parity
     * lookup fails. Positions whose index modulo 2 equals parity are left out of the class means
     * and the mismatch count, and they are scored only against aWidth. The other positions must
     * match the entry's bits within maxMiss. The returned index is again the position in
     * context.indexes.
     */
    protected static Match matchPatternWithParity(byte[] pixels, int[] widths, SingleTypeContext context,
            int totalWidth, int parity, float aWidth, float minScore, int maxMiss) {
        Match match = matchPatternParity(pixels, widths, context, totalWidth, parity, aWidth, minScore);
        if (match != null)
            return match;
        int modW2 = 0;
        int nbW2 = 0;
        int modW1 = 0;
        int nbW1 = 0;
        int i = 0;
        while (i < widths.length) {
            // Parity positions are skipped so that their widths do not shift the class means.
            if (i % 2 == parity) {
                ++i;
                continue;
            }
            final int w = widths[i];
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                ++nbW2;
                modW2 += w;
            } else {
                ++nbW1;
                modW1 += w;
            }
            ++i;
        }
        float wideBarWidth = 0.0f;
        if (0 < nbW1) {
            wideBarWidth = (float) modW1 / nbW1;
        }
        float narrowBarWidth = 0.0f;
        if (0 < nbW2) {
            narrowBarWidth = (float) modW2 / nbW2;
        }
        Match bestMatch = null;
        i = 0;
        while (i < context.indexes.length) {
            final int index = context.indexes[i];
            float totalMatchError = 0.0f;
            int miss = 0;
            int j = 0;
            while (j < widths.length) {
                final float w_ = widths[j];
                float diff = 0.0f;
                if (j % 2 == parity) {
                    diff = aWidth - w_;
                    if (diff < 0) {
                        diff = -diff;
                    }
                    totalMatchError += diff;
                } else {
                    // Entry bits are read only at non-parity positions, so the entry's parity bits
                    // never count as misses.
                    int p = (index >> j) & 1;
                    if (TypeUtils.unboxToInt(Byte.valueOf(pixels[j]), 6) != p) {
                        ++miss;
                    }
                    if (maxMiss < miss)
                        break;
                    if (0 == p) {
                        diff = w_ - narrowBarWidth;
                    } else {
                        diff = w_ - wideBarWidth;
                    }
                    if (diff < 0) {
                        diff = -diff;
                    }
                    totalMatchError += diff;
                }
                ++j;
            }
            if (maxMiss >= miss) {
                final float score = (totalWidth - totalMatchError) / totalWidth;
                if (!(score < minScore)) {
                    if (null == bestMatch) {
                        bestMatch = new Match(i, score);
                    }
                    if (bestMatch.score < score) {
                        bestMatch.index = i;
                        bestMatch.score = score;
                    }
                }
            }
            ++i;
        }
        return bestMatch;
    }

    /**
     * Exact lookup as in matchPattern, except that parity elements are scored against aWidth
     * instead of a class mean. The key still includes the parity positions' marks, which
     * decodeRowPatternParity always sets to 1. A score below minScore gives null.
     */
    protected static Match matchPatternParity(byte[] pixels, int[] widths, SingleTypeContext context, int totalWidth,
            int parity, float aWidth, float minScore) {
        float totalMatchError = 0.0f;
        int bitsValue = 0;
        int i = 0;
        while (i < pixels.length) {
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 1) {
                bitsValue += (1 << (i));
            }
            ++i;
        }
        Integer[] result = { -1 };
        boolean notFound = !context.lookupTable.tryGetValue(bitsValue, result);
        int index = result[0];
        if (notFound)
            return null;

        int nbW2 = 0;
        int modW1 = 0;
        int nbW1 = 0;
        int modW2 = 0;
        i = 0;
        // Here mark-0 elements go to nbW1/modW1 and mark-1 elements go to nbW2/modW2. The means
        // below still pair mark 0 with narrowBarWidth and mark 1 with wideBarWidth, as in
        // matchPatternWithParity.
        while (i < widths.length) {
            if (i % 2 == parity) {
                ++i;
                continue;
            }
            final int w = widths[i];
            if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                ++nbW1;
                modW1 += w;
            } else {
                ++nbW2;
                modW2 += w;
            }
            ++i;
        }
        float wideBarWidth = 0.0f;
        if (0 < nbW2) {
            wideBarWidth = (float) modW2 / nbW2;
        }
        float narrowBarWidth = 0.0f;
        if (0 < nbW1) {
            narrowBarWidth = (float) modW1 / nbW1;
        }
        i = 0;
        while (i < widths.length) {
            final float w_ = widths[i];
            float diff = 0.0f;
            if (i % 2 == parity) {
                diff = aWidth - w_;
                if (diff < 0) {
                    diff = -diff;
                }
                totalMatchError += diff;
            } else {
                if (TypeUtils.unboxToInt(Byte.valueOf(pixels[i]), 6) == 0) {
                    diff = w_ - narrowBarWidth;
                } else {
                    diff = w_ - wideBarWidth;
                }
                if (diff < 0) {
                    diff = -diff;
                }
                totalMatchError += diff;
            }
            ++i;
        }
        // Example: widths {3,8,3,8} with parity 1 and aWidth 8. Elements 1 and 3 add 0 each, and
        // elements 0 and 2, both marked 1, share mean 3 and add 0, so the score is 22 / 22 = 1.
        float score = (totalWidth - totalMatchError) / totalWidth;
        if (score < minScore)
            return null;
        return new Match(index, score);
    }

    /**
     * Row decoder for patterns whose elements form two interleaved groups. Positions of one parity
     * are measured only by their mean width (stdW2). The other positions are split into mark 0 and
     * mark 1 by a threshold drawn from their own widths. The run-count and alignment checks and
     * the filling of the result match decodeRowPattern.
     */
    protected static ScanCandidate decodeRowPatternParity(
            com.aspose.barcode.internal.collections.GenericList<BitmapUtils.Run> runs, int start,
            SingleTypeContext context, int alignment, float modThreshold, float minScore, float minAccept,
            int maxMiss) {
        if (runs.size() - start < context.patternLength)
            return null;
        switch (alignment) {
            case 0: {
                break;
            }
            case 1: {
                if (0 < TypeUtils.unboxToInt(runs.get(start).color, 6)) {
                    return null;
                }
                break;
            }
            case 2: {
                if (TypeUtils.unboxToInt(runs.get(start).color, 6) < 1) {
                    return null;
                }
                break;
            }
        }
        final int elementCount = context.patternLength;
        byte[] pixels = new byte[elementCount];
        int[] widths = new int[elementCount];
        // elements at this parity are measured separately from the others
        int parity = 0;
        // A first run whose color reads 0 puts the separate group on the odd positions; any other
        // color puts it on the even positions.
        if (TypeUtils.unboxToInt(Byte.valueOf(runs.get(start).color), 6) == 0) {
            parity = 1;
        }
        int maxW2 = 0;
        int nbW2 = 0;
        int minW2 = Integer.MAX_VALUE;
        int maxW1 = 0;
        int minW1 = Integer.MAX_VALUE;
        int nbW1 = 0;
        int totalW1 = 0;
        int totalW2 = 0;
        // Group 2 holds the parity positions and group 1 the rest, and each group tracks its
        // count, sum, minimum and maximum.
        for (int i = 0; i < elementCount; ++i) {
            final int w = runs.get(i + start).length;
            widths[i] = w;
            if (i % 2 == parity) {
                ++nbW2;
                totalW2 += w;
                if (w < minW2) {
                    minW2 = w;
                }
                if (maxW2 < w) {
                    maxW2 = w;
                }
                continue;
            }
            ++nbW1;
            totalW1 += w;
            if (w < minW1) {
                minW1 = w;
            }
            if (maxW1 < w) {
                maxW1 = w;
            }
        }
        // Zero-width runs are rejected. A one-element window leaves one group empty with its
        // minimum still at Integer.MAX_VALUE, which passes this test, so the count test below is
        // what rejects it.
        if (minW1 == 0 || minW2 == 0)
            return null;
        if (nbW2 == 0 || nbW1 == 0)
            return null;
        // Each group gets its own spread limit: a spread over 12 together with a ratio over 5
        // rejects, as with widths 2 and 16 (spread 14, ratio 8).
        if (12 < maxW1 - minW1) {
            if (5 < (maxW1 / (float) minW1)) {
                return null;
            }
        }
        if (12 < maxW2 - minW2) {
            if (5 < (maxW2 / (float) minW2)) {
                return null;
            }
        }
        // The threshold and the ratio use group 1 only. For example, group-1 widths from 2 to 9
        // with modThreshold 0.5 give averageWidth 3 and closureWidth 6.
        int averageWidth = DecimalMath.max(minW1, maxW1 / 3);
        float closureWidth = averageWidth + (maxW1 - averageWidth) * modThreshold;
        // width ratio
        float modWidthStd = maxW1 / (float) averageWidth;
        float modThMax = DecimalMath.max(minScore, (1 + 0.05f));
        float stdW2 = totalW2 / (float) nbW2;
        // Rejects the window when the separate group's mean is more than twice the widest group-1
        // element, as with maxW1 4 and mean 9, a ratio of 2.25.
        if (0 != maxW1 && 2 < stdW2 / maxW1) {
            return null;
        }
        int i = 0;
        ScanCandidate result = null;
        Match match = null;
        int totalWidth = totalW1 + totalW2;
        if (context.lookupTable.containsKey(0)) {
            Integer[] indirect = { -1 };
            boolean found = context.lookupTable.tryGetValue(0, indirect);
            int index = indirect[0];
            if (found) {
                // The all-equal test uses each group's own mean: group-1 elements are compared
                // with allW and parity elements with stdW2.
                float allW = totalW1 / (float) nbW1;
                float totalMatchError = 0.0f;
                i = 0;
                while (i < widths.length) {
                    final float w = widths[i];
                    float diff = 0;
                    if (i % 2 == parity) {
                        diff = stdW2 - w;
                    } else {
                        diff = allW - w;
                    }
                    if (diff < 0) {
                        diff = -diff;
                    }
                    totalMatchError += diff;
                    ++i;
                }
                float score = (totalWidth - totalMatchError) / totalWidth;
                if (minAccept <= score) {
                    match = new Match(index, score);
                }
            }
        }
        if (modThMax <= modWidthStd) {
            i = 0;
            while (i < widths.length) {
                // Parity positions are always marked 1, so only keys with 1 at those bits can
                // match exactly; group-1 elements are marked by the threshold.
                if (widths[i] < closureWidth || i % 2 == parity) {
                    pixels[i] = 1;
                }
                ++i;
            }
            Match crtMatch = null;
            // Any positive tolerance uses the parity scan, since this decoder has no single-flip
            // search.
            if (0 < maxMiss) {
                crtMatch = matchPatternWithParity(pixels, widths, context, totalWidth, parity, stdW2, minAccept,
                        maxMiss);
            } else {
                crtMatch = matchPatternParity(pixels, widths, context, totalWidth, parity, stdW2, minAccept);
            }
            if (null != crtMatch) {
                if (null == match) {
                    match = crtMatch;
                }
                if (match.score < crtMatch.score) {
                    match = crtMatch;
                }
            }
        }
        if (null == match)
            return null;
        if (match.score < minAccept || match.index < 0)
            return null;
        float confidence = context.averageLength * (1 - match.score);
        final BarPattern pattern = context.patterns.get(match.index);
        result = new ScanCandidate();
        result.decodeType = context.decodeType;
        result.startIndex = start;
        result.endIndex = context.patternLength;
        result.leftPoint.setX(runs.get(start).start);
        result.rightPoint.setX(result.leftPoint.getX() + totalWidth - 1);
        result.bitCount = pattern.length;
        result.moduleCount = pattern.symbol;
        result.angle = confidence;
        result.score = match.score;
        return result;
    }

}
