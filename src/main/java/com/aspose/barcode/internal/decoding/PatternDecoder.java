/*
 * Recognizes symbols from sequences of alternating bar and space run widths by fitting them to
 * whole-module patterns. The rounding path (scanAll, bestMatch, matchPattern) scales a window of
 * widths to the state's module total, rounds each width to whole modules, packs the result into an
 * integer bit pattern with packBits, and looks that integer up in the state's index map. The table
 * path (decodeAll, selectCandidates, matchPatternMulti) instead compares 16.16 fixed-point module
 * widths against every row of a state's threshold table, and can return alternative symbols
 * alongside the closest fit. Both paths try every run as a start and every ScanState, preferring
 * candidates that span more runs and then higher scores. For errors below the module total, a
 * score rises as the fit error falls. toRunLengths and bitRunLengths turn packed bit patterns back
 * into run lengths.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.vision.BitmapUtils;

class PatternDecoder extends PointFilter {
    /**
     * Result of decode: the packed bit pattern and the summed rounding error, in modules.
     */
    static class DecodedValue {
        public int value;
        public float error;

        public DecodedValue(int value, float error) {
            this.value = value;
            this.error = error;
        }
    }

    /**
     * Whole-module run lengths produced by quantize, together with the total absolute rounding
     * error they cost.
     */
    protected static class QuantizedPattern {
        public byte[] runs;
        public float error;

        public QuantizedPattern(byte[] runs, float error) {
            this.runs = runs;
            this.error = error;
        }
    }

    /**
     * One accepted table row in matchPatternMulti. patternIndex is filled with the row's symbol,
     * not its row number; distance is the summed deviation in modules, and score is the fit ratio.
     */
    protected static class WeightedCandidate {
        public int patternIndex = 0;
        public float distance = 0.0F;
        public float score = 0.0F;

        public WeightedCandidate(int patternIndex, float distance, float score) {
            this.patternIndex = patternIndex;
            this.distance = distance;
            this.score = score;
        }
    }

    /**
     * Rejects more than 31 modules so that packBits' starting mask, 1 << (moduleCount - 1), stays
     * at or below bit 30. Example: widths {2,4,2} over 4 modules scale to {1,2,1}, round exactly
     * with error 0, and pack to binary 1001 = 9.
     */
    public static DecodedValue decode(int[] widths, int moduleCount, int options) {
        PatternDecoder.QuantizedPattern quantized;
        return 31 < moduleCount ? null : ((quantized = quantize(normalize(widths, moduleCount), moduleCount)) == null ? null : new DecodedValue(packBits(quantized.runs, moduleCount), quantized.error));
    }

    /**
     * Scales the widths so they sum to moduleCount, and returns null when they sum to zero, since
     * then no scale exists. Example: {3,6,3} with 4 modules gives a scale of 4/12 and {1,2,1}.
     */
    protected static float[] normalize(int[] widths, int moduleCount) {
        float total = 0.0F;

        int index;
        for (index = 0; index < widths.length; ++index) {
            total += (float) widths[index];
        }

        if (0.0F == total) {
            return null;
        } else {
            float scale = (float) moduleCount / total;
            float[] scaled = new float[widths.length];

            for (index = 0; index < scaled.length; ++index) {
                scaled[index] = (float) widths[index] * scale;
            }

            return scaled;
        }
    }

    // Rounds each scaled width to whole modules; fails if a run vanishes or the total does not match.
    protected static PatternDecoder.QuantizedPattern quantize(float[] scaled, int moduleCount) {
        int moduleSum = 0;
        byte[] runs = new byte[scaled.length];
        boolean hasEmptyRun = false;
        float error = 0.0F;

        int index;
        for (index = 0; index < scaled.length; ++index) {
            // Adding 0.5 before the byte conversion rounds to the nearest module. Example: 1.6
            // becomes 2 and adds 0.4 to error, while 0.4 becomes 0 and marks an empty run.
            byte rounded = TypeUtils.toByte(Float.valueOf(scaled[index] + 0.5F), 13);
            moduleSum += TypeUtils.toInt(rounded, 6);
            error += DecimalMath.abs(TypeUtils.toFloat(Byte.valueOf(rounded), 6) - scaled[index]);
            hasEmptyRun |= 0 == TypeUtils.toInt(Byte.valueOf(rounded), 6);
            runs[index] = rounded;
        }

        // A zero-length run would merge its neighbours once packed, and a wrong total would
        // misalign the bits against moduleCount, so either case rejects the pattern.
        if (!hasEmptyRun && moduleSum == moduleCount) {
            return new PatternDecoder.QuantizedPattern(runs, error);
        } else {
            return null;
        }
    }

    // Builds a bit pattern from alternating bar/space run lengths, most significant bit first.
    public static int packBits(byte[] runs, int bitCount) {
        // Precedence makes this 1 << (bitCount - 1), so the mask starts at the highest of bitCount
        // bits. Runs alternate starting with a bar: bars set bits while the mask moves right, and
        // spaces only move it. Example: runs {1,2,1} with bitCount 4 give 1000, then skip two
        // bits, then set 0001, for a result of 9.
        int mask = 1 << bitCount - 1;
        int result = 0;
        boolean isBar = true;

        for (int runIndex = 0; runIndex < runs.length; ++runIndex) {
            int runLength = TypeUtils.toInt(runs[runIndex], 6);
            if (isBar) {
                for (int bit = 0; bit < runLength; ++bit) {
                    result |= mask;
                    mask >>= 1;
                }
            } else {
                mask >>= runLength;
            }

            isBar = !isBar;
        }

        return result;
    }

    /**
     * Inverse of packBits: walks bitCount bits from the most significant one and records the
     * length of each run of equal bits. Example: 9 with bitCount 4 reads 1,0,0,1 and yields
     * {1,2,1}. If the top bit is 0, the first length counts zero bits, so the result then starts
     * with a space run.
     */
    public static Byte[] toRunLengths(int value, int bitCount) {
        GenericList lengths = new GenericList();
        byte length = 1;
        int previousBit = value >> bitCount - 1 & 1;

        for (int position = 1; position < bitCount; ++position) {
            int bit = value >> bitCount - position - 1 & 1;
            if (bit != previousBit) {
                lengths.add(Byte.valueOf(length));
                previousBit = bit;
                length = 0;
            }

            ++length;
        }

        // The last run is still open when the loop ends, so it is appended here.
        if (0 != TypeUtils.toInt(Byte.valueOf(length), 6)) {
            lengths.add(Byte.valueOf(length));
        }

        return (Byte[]) lengths.toArray(new Byte[lengths.size()]);
    }

    /**
     * Derives bitCount from the highest set bit, so a non-empty result starts with a bar run.
     * Example: the highest set bit of 9 is bit 3, found at position 4, giving bitCount 4 and
     * {1,2,1}. A value of 0 gives an empty array.
     */
    public static Byte[] bitRunLengths(int value) {
        int bitCount = 0;

        for (int position = 31; 0 <= position; --position) {
            if (1 == (value >> position - 1 & 1)) {
                bitCount = position;
                break;
            }
        }

        return 0 == bitCount ? new Byte[0] : toRunLengths(value, bitCount);
    }

    /**
     * Tries every run as a start and concatenates each start's selected candidates; a start with
     * no match contributes an empty list.
     */
    public static GenericList<ScanCandidate> decodeAll(GenericList<BitmapUtils.Run> runs, GenericList<ScanState> states, int startColor, float maxDeviation, float tolerance, float minScoreGap) {
        GenericList results = new GenericList();

        for (int runIndex = 0; runIndex < runs.size(); ++runIndex) {
            results.addRange((GenericCollection) selectCandidates(runs, runIndex, states, startColor, maxDeviation, tolerance, minScoreGap));
        }

        return results;
    }

    /**
     * Runs the table match for each state at startIndex, pools every match and picks one overall
     * best. Returns that best first, followed by pooled matches of a different symbol whose score
     * beats it by at least minScoreGap. Returns an empty list when no state matched.
     */
    public static GenericList<ScanCandidate> selectCandidates(GenericList<BitmapUtils.Run> runs, int startIndex, GenericList<ScanState> states, int startColor, float maxDeviation, float tolerance, float minScoreGap) {
        GenericList matches = new GenericList();
        ScanCandidate best = null;

        for (int stateIndex = 0; stateIndex < states.size(); ++stateIndex) {
            GenericList stateMatches = matchPatternMulti(runs, startIndex, states.get(stateIndex), startColor, maxDeviation, tolerance, minScoreGap);
            if (null != stateMatches) {
                matches.addRange((GenericCollection) stateMatches);
                ScanCandidate stateBest = (ScanCandidate) stateMatches.get(0);

                int matchIndex;
                // Within one state, a later match replaces the current one if it scores higher or
                // spans more runs.
                for (matchIndex = 1; matchIndex < stateMatches.size(); ++matchIndex) {
                    if (stateBest.score < ((ScanCandidate) stateMatches.get(matchIndex)).score || stateBest.endIndex < ((ScanCandidate) stateMatches.get(matchIndex)).endIndex) {
                        stateBest = (ScanCandidate) stateMatches.get(matchIndex);
                    }
                }

                if (null == best) {
                    best = stateBest;
                }

                // Across states, a longer span wins outright, and at an equal or longer span a
                // higher score wins. Example: a best spanning 6 runs with score 0.8 loses to a
                // 6-run candidate scoring 0.9, but not to a 4-run candidate scoring 0.95.
                if (best.endIndex < stateBest.endIndex) {
                    best = stateBest;
                }

                if (stateBest.endIndex >= best.endIndex && best.score < stateBest.score) {
                    best = stateBest;
                }
            }
        }

        if (matches.size() > 0) {
            GenericList selected = new GenericList();
            selected.add(best);

            for (int matchIndex = 0; matchIndex < matches.size(); ++matchIndex) {
                // moduleCount holds the matched symbol here, so matches sharing best's symbol,
                // including best itself, are left out.
                if (((ScanCandidate) matches.get(matchIndex)).moduleCount != best.moduleCount && minScoreGap <= ((ScanCandidate) matches.get(matchIndex)).score - best.score) {
                    selected.add(matches.get(matchIndex));
                }
            }

            return selected;
        } else {
            return matches;
        }
    }

    /**
     * Like decodeAll, but uses the rounding decoder and keeps at most one candidate per start run.
     */
    public static GenericList<ScanCandidate> scanAll(GenericList<BitmapUtils.Run> runs, GenericList<ScanState> states, int startColor, float tolerance, int options) {
        GenericList results = new GenericList();

        for (int runIndex = 0; runIndex < runs.size(); ++runIndex) {
            ScanCandidate candidate = bestMatch(runs, runIndex, states, startColor, tolerance, options);
            if (null != candidate) {
                results.add(candidate);
            }
        }

        return results;
    }

    /**
     * Applies the same span-then-score preference as selectCandidates across states, and returns
     * null when no state matches.
     */
    public static ScanCandidate bestMatch(GenericList<BitmapUtils.Run> runs, int startIndex, GenericList<ScanState> states, int startColor, float tolerance, int options) {
        ScanCandidate best = null;

        for (int stateIndex = 0; stateIndex < states.size(); ++stateIndex) {
            ScanCandidate candidate = matchPattern(runs, startIndex, states.get(stateIndex), startColor, tolerance, options);
            if (null != candidate) {
                if (null == best) {
                    best = candidate;
                }

                if (best.endIndex < candidate.endIndex) {
                    best = candidate;
                }

                if (candidate.endIndex >= best.endIndex && best.score < candidate.score) {
                    best = candidate;
                }
            }
        }

        return null == best ? null : best;
    }

    protected static ScanCandidate matchPattern(GenericList<BitmapUtils.Run> runs, int startIndex, ScanState state, int startColor, float tolerance, int options) {
        // The window needs state.patternLength runs from startIndex onward.
        if (runs.size() - startIndex < state.patternLength) {
            return null;
        } else {
            // Optionally require the first run to be of a given color.
            if (0 != startColor) {
                // startColor 1 accepts only a first run with color 0 or below, and 2 only one with
                // color 1 or above; 0 and any other value skip the check.
                switch (startColor) {
                    case 1:
                        if (0 < TypeUtils.toInt(runs.get(startIndex).color, 6)) {
                            return null;
                        }
                        break;
                    case 2:
                        if (TypeUtils.toInt(runs.get(startIndex).color, 6) < 1) {
                            return null;
                        }
                        break;
                    default:
                        break;
                }
            }

            // Allowed total rounding error in modules. Example: totalLength 11 with tolerance 0.9
            // allows 1.1, while tolerance 1 allows only exact fits.
            float maxError = (float) state.totalLength * (1.0F - tolerance);
            int elementCount = state.patternLength;
            int totalWidth = 0;
            int[] widths = new int[elementCount];

            for (int index = 0; index < elementCount; ++index) {
                int width = runs.get(index + startIndex).length;
                totalWidth += width;
                widths[index] = width;
            }

            int totalModules = state.totalLength;
            PatternDecoder.DecodedValue decoded = decode(widths, totalModules, options);
            if (null == decoded) {
                return null;
            } else if (maxError < decoded.error) {
                return null;
            } else {
                Integer[] mapped = new Integer[]{0};
                // On success, lookup fills mapped[0]; that mapped value, not the raw bit pattern,
                // becomes the candidate's moduleCount.
                int notFound = state.indexMap.lookup(Integer.valueOf(decoded.value), mapped) ? 0 : 1;
                int moduleCount = mapped[0];
                if (1 == notFound) {
                    return null;
                } else {
                    // While the error stays below the module total, this equals 1 minus
                    // error/totalModules. Example: an error of 0.55 over 11 modules scores 0.95.
                    float score = DecimalMath.abs(decoded.error - (float) totalModules) / (float) totalModules;
                    ScanCandidate candidate = new ScanCandidate();
                    candidate.decodeType = state.decodeType;
                    candidate.startIndex = startIndex;
                    // endIndex receives the span length in runs rather than an absolute run index,
                    // and angle carries the decode error; the selection methods compare these
                    // fields across states.
                    candidate.endIndex = state.patternLength;
                    candidate.leftPoint.setX(runs.get(startIndex).start);
                    // rightPoint is the window's last pixel, hence the - 1.
                    candidate.rightPoint.setX(candidate.leftPoint.getX() + totalWidth - 1);
                    candidate.bitCount = state.totalLength;
                    candidate.moduleCount = moduleCount;
                    candidate.angle = decoded.error;
                    candidate.score = score;
                    return candidate;
                }
            }
        }
    }

    /**
     * Compares the run window with every row of state.threshold, where each row holds runCount
     * module widths and row i pairs with state.patterns entry i. Returns the closest row plus
     * alternative symbols, or null when the window is too short, has the wrong start color, or no
     * row fits.
     */
    protected static GenericList<ScanCandidate> matchPatternMulti(GenericList<BitmapUtils.Run> runs, int startIndex, ScanState state, int startColor, float maxDeviation, float tolerance, float minScoreGap) {
        if (runs.size() - startIndex < state.patternLength) {
            return null;
        } else {
            // Optionally require the first run to be of a given color.
            if (0 != startColor) {
                switch (startColor) {
                    case 1:
                        if (0 < TypeUtils.toInt(runs.get(startIndex).color, 6)) {
                            return null;
                        }
                        break;
                    case 2:
                        if (TypeUtils.toInt(runs.get(startIndex).color, 6) < 1) {
                            return null;
                        }
                        break;
                    default:
                        break;
                }
            }

            float maxError = (float) state.totalLength * (1.0F - tolerance);
            int runCount = state.threshold.getWidth();
            int[] widths = new int[runCount];
            int totalWidth = 0;

            int index;
            for (index = 0; index < runCount; ++index) {
                widths[index] = runs.get(startIndex + index).length;
                totalWidth += widths[index];
            }

            // With fewer pixels than modules, the per-run limit is widened to 1.1 modules.
            if (totalWidth < state.totalLength) {
                maxDeviation = 1.1F;
            }

            // Scale widths to module units in 16.16 fixed point.
            for (index = 0; index < runCount; ++index) {
                // Example: widths {2,4,2} with totalWidth 8 and totalLength 4 give (2 << 16) / 8 *
                // 4 = 65536, which is 1.0 module.
                widths[index] = (widths[index] << 16) / totalWidth * state.totalLength;
            }

            float moduleWidth = (float) totalWidth / (float) state.totalLength;
            // Limits are converted to 16.16 fixed point with rounding, so 1.1 modules becomes
            // 72090.
            int maxRunDeviation = TypeUtils.toInt(maxDeviation * 65536.0F + 0.5F, 13);
            int maxTotalError = TypeUtils.toInt(maxError * 65536.0F + 0.5F, 13);
            byte[] patternData = state.threshold.getData();
            ScanCandidate best = null;
            GenericList weighted = new GenericList();

            for (int patternIndex = 0; patternIndex < state.threshold.getHeight(); ++patternIndex) {
                // The table is row-major, so row patternIndex starts at patternIndex * runCount.
                int offset = patternIndex * runCount;
                int totalDeviation = 0;

                int runIndex;
                int deviation;
                for (runIndex = 0; runIndex < runCount; ++runIndex) {
                    deviation = widths[runIndex] - (TypeUtils.toInt(patternData[offset + runIndex], 6) << 16);
                    if (deviation < 0) {
                        deviation = -deviation;
                    }

                    totalDeviation += deviation;
                    // A single run off by more than maxRunDeviation sets the total to
                    // Integer.MAX_VALUE to reject the row.
                    if (maxRunDeviation < deviation) {
                        totalDeviation = Integer.MAX_VALUE;
                        break;
                    }
                }

                if (maxTotalError >= totalDeviation) {
                    float distance = (float) totalDeviation / 65536.0F;
                    // Example: totalLength 11 and a total deviation of 0.55 modules give a score
                    // of 0.95.
                    float score = DecimalMath.abs((float) state.totalLength - distance) / (float) state.totalLength;
                    // The entry's patternIndex receives the row's symbol.
                    WeightedCandidate entry = new WeightedCandidate(state.patterns.get(patternIndex).symbol, distance, score);
                    weighted.add(entry);
                    if (null == best) {
                        best = new ScanCandidate();
                        best.decodeType = state.decodeType;
                        best.moduleCount = state.patterns.get(patternIndex).symbol;
                        best.startIndex = startIndex;
                        best.endIndex = state.patternLength;
                        best.leftPoint.setX(runs.get(startIndex).start);
                        best.rightPoint.setX(best.leftPoint.getX() + totalWidth - 1);
                        best.bitCount = state.totalLength;
                        best.angle = distance;
                        best.score = score;
                    }

                    // The first accepted row seeds best. Later rows with an equal or smaller
                    // distance replace its symbol, distance and score, so on a tie the later row
                    // wins.
                    if (distance <= best.angle) {
                        best.moduleCount = state.patterns.get(patternIndex).symbol;
                        best.angle = distance;
                        best.score = score;
                    }
                }
            }

            if (null == best) {
                return null;
            } else {
                GenericList results = new GenericList();
                results.add(best);

                for (index = 0; index < weighted.size(); ++index) {
                    WeightedCandidate entry = (WeightedCandidate) weighted.get(index);
                    // Alternatives start from new ScanCandidate(best) and change only the symbol,
                    // distance and score. They are added only for a symbol different from best's
                    // with a score at least minScoreGap above best's.
                    if (best.moduleCount != entry.patternIndex && minScoreGap <= entry.score - best.score) {
                        ScanCandidate alternative = new ScanCandidate(best);
                        alternative.moduleCount = entry.patternIndex;
                        alternative.angle = entry.distance;
                        alternative.score = entry.score;
                        results.add(alternative);
                    }
                }

                return results;
            }
        }
    }

    /**
     * Option set with a single value, NONE = 0, which the static block registers with EnumBase
     * when the class initializes.
     */
    static final class NoneOption extends EnumBase {
        public static final int NONE = 0;

        private NoneOption() {
        }

        static {
            EnumBase.register(new EnumBase.PlainEnumDescriptor(PatternDecoder.NoneOption.class, Integer.class) {
                {
                    this.addValue("zrNone", 0L);
                }
            });
        }
    }
}
