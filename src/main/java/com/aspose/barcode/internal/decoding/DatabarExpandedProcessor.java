/*
 * Decodes GS1 DataBar Expanded and Expanded Stacked symbols from scanned runs. decode builds
 * chains and collects decoded pairs through SegmentTask. Each pair with row index 1 then seeds a
 * DecodingState from its first character, which gives the expected checksum and character count.
 * searchCombinations extends that state depth first, picking candidates in the order of the
 * configured index pattern, checking geometry between neighbours, and confirming a full chain with
 * a mod-211 checksum. createResult turns the chain into a bit string, text and outline.
 * detectSegments sets the instance fields scanAction and lastIndex, and scanBackwardSegments reads
 * them, so a shared instance carries scan state between those calls.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.ChecksumUtils;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.decoding.ArrayUtils;
import com.aspose.barcode.internal.numeric.DecimalConverter;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.vision.GeometryUtils;
import com.aspose.barcode.internal.vision.LineSegment;
import com.aspose.barcode.internal.vision.LineVector;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;

import java.util.Comparator;

class DatabarExpandedProcessor extends BaseSymbolProcessor {
    /**
     * Holds the pairs of one printed row, in the order the search added them.
     */
    protected static class PairRow {
        public GenericList<Candidate> pairs = new GenericList<Candidate>();
    }

    /**
     * Search state for one symbol. pairs keeps the global order, and rows splits the same pairs
     * into printed rows. A pair is in pairs exactly when it is in the last position of some row,
     * so both lists must change together.
     */
    protected static class DecodingState {
        public GenericList<Candidate> pairs = new GenericList<Candidate>();
        public GenericList<PairRow> rows = new GenericList<PairRow>();
        /**
         * Expected checksum, which is the seed character value mod 211.
         */
        public int checksum;
        /**
         * Holds the number of characters, not pairs. checkChecksum compares it with the count of
         * present halves.
         */
        public int pairCount;
        /**
         * Holds the number of pairs needed, which is the character count rounded up to a whole
         * pair.
         */
        public int segmentCount;
        public Integer[] patterns;

        /**
         * Requires at least one row to exist, so the first pair must go through addRowPair.
         */
        public void addPair(Candidate current) {
            pairs.add(current);
            rows.get(rows.size() - 1).pairs.add(current);
        }

        public void addRowPair(Candidate current) {
            rows.add(new PairRow());
            addPair(current);
        }


        /**
         * Undoes the latest addPair or addRowPair. A row left empty is dropped so that rows
         * mirrors pairs again.
         */
        public void removeLastPair() {
            pairs.removeAt(pairs.size() - 1);
            PairRow last = rows.get(rows.size() - 1);
            last.pairs.removeAt(last.pairs.size() - 1);
            if (last.pairs.size() <= 0) {
                rows.removeAt(rows.size() - 1);
            }
        }

        /**
         * Compares the pair count with segmentCount, so the character count is not checked here.
         */
        public boolean isComplete() {
            return segmentCount <= pairs.size();
        }
    }

    /**
     * Orders candidates by ascending scaleX.
     */
    protected static class PairPositionComparator implements Comparator<Candidate> {
        public int comparePairs(Candidate x, Candidate y) {
            return IntConverter.compare(x.scaleX, y.scaleX);
        }

        @Override
        public int compare(Candidate x, Candidate y) {
            return comparePairs(x, y);
        }
    }

    @Override
    protected GenericList<Candidate> detectSegments(ScanRegion segment, ByteBitmap bitmap) {
        GenericList<Candidate> pairs = new GenericList<Candidate>();
        lastIndex = segment.length;
        scanAction = 1;
        ScanRegion leftPair = processCandidate(segment, bitmap, this, false, getScanConfig().getRowHeight());
        if (null == leftPair) {
            return pairs;
        }
        scanAction = 2;
        ScanRegion rightPair = processCandidate(segment, bitmap, this, true, getScanConfig().getRowHeight());
        // The candidate is built even when rightPair is null.
        Candidate pair = new Candidate(segment, leftPair, rightPair);
        pairs.add(pair);
        return pairs;
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<Run> runs) {
        return collectSegments(runs);
    }

    @Override
    protected GenericList<ScanCandidate> scanForwardSegments(GenericList<Run> runs) {
        // Decodes the runs against the odd table, passing 2, and against the even table, passing
        // 1. Both results go into one list, odd results first.
        GenericList<ScanCandidate> oddPatterns = PatternDecoder.decodeAll(runs, getScanConfig().oddTable.symbolGroups, 2,
                getScanConfig().getMinRatio(), getScanConfig().getMaxRatio(), 0);
        GenericList<ScanCandidate> evenPatterns = PatternDecoder.decodeAll(runs, getScanConfig().evenTable.symbolGroups, 1,
                getScanConfig().getMinRatio(), getScanConfig().getMaxRatio(), 0);
        GenericList<ScanCandidate> segments = new GenericList<ScanCandidate>(oddPatterns.size() + evenPatterns.size());
        segments.addAll(oddPatterns);
        segments.addAll(evenPatterns);
        return segments;
    }

    /**
     * Does the same decoding and merging as scanForwardSegments.
     */
    protected GenericList<ScanCandidate> collectSegments(GenericList<Run> runs) {
        GenericList<ScanCandidate> oddPatterns = PatternDecoder.decodeAll(runs, getScanConfig().oddTable.symbolGroups, 2,
                getScanConfig().getMinRatio(), getScanConfig().getMaxRatio(), 0);
        GenericList<ScanCandidate> evenPatterns = PatternDecoder.decodeAll(runs, getScanConfig().evenTable.symbolGroups, 1,
                getScanConfig().getMinRatio(), getScanConfig().getMaxRatio(), 0);
        GenericList<ScanCandidate> segments = new GenericList<ScanCandidate>(oddPatterns.size() + evenPatterns.size());
        segments.addAll(oddPatterns);
        segments.addAll(evenPatterns);
        return segments;
    }

    @Override
    protected GenericList<ScanCandidate> scanBackwardSegments(GenericList<Run> runs) {
        GenericList<ScanCandidate> segments = new GenericList<ScanCandidate>();
        GenericList<ScanCandidate> rawSegments = scanForwardSegments(runs);
        for (int i = 0; i < rawSegments.size(); i++) {
            ScanCandidate segment = rawSegments.get(i);
            if (segment.moduleCount != lastIndex) {
                continue;
            }
            ScanCandidate backwardSegment;
            // scanAction tells which side of the finder pattern is being scanned
            switch (scanAction) {
                case 1:
                    backwardSegment = extendLeft(getScanConfig().decodeType, runs, segment, 8, 17, false, 5, 15, 0.3f);
                    break;
                case 2:
                    backwardSegment = extendRight(getScanConfig().decodeType, runs, segment, 8, 17, true, 5, 15, 0.3f);
                    break;
                default:
                    throw new ArgumentException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
            }
            if (null == backwardSegment) {
                continue;
            }
            segments.add(backwardSegment);
        }
        return segments;
    }

    /**
     * Returns the candidates with exactly this row index, sorted by scaleX. The input list is left
     * unchanged.
     */
    protected GenericList<Candidate> filterByRowIndex(int rowIndex, GenericList<Candidate> candidates) {
        GenericList<Candidate> oddRowSegments = new GenericList<Candidate>();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).index == rowIndex)
                oddRowSegments.add(candidates.get(i));
        }
        oddRowSegments.sort(new PairPositionComparator());
        oddRowSegments.trimToSize();

        return oddRowSegments;
    }

    /**
     * Builds a new Candidate from each selected pair and flips that new object, so the entries of
     * pairs themselves are not modified. With onlyOdd set, only pairs with an odd index are taken.
     */
    protected GenericList<Candidate> filterAndFlip(GenericList<Candidate> pairs, boolean onlyOdd) {
        GenericList<Candidate> flippedPairs = new GenericList<Candidate>();
        for (int i = 0; i < pairs.size(); i++) {
            if (!onlyOdd || isOddRow(pairs.get(i))) {
                Candidate pair = new Candidate(pairs.get(i));
                flipParity(pair);
                flippedPairs.add(pair);
            }
        }
        return flippedPairs;
    }

    protected boolean isOddRow(Candidate pair) {
        // A negative odd index also counts as odd, because its remainder is -1, not 0.
        return (0 != pair.index % 2);
    }

    /**
     * Moves an even index down by one and an odd index up by one. For example 4 becomes 3 and 3
     * becomes 4. It also swaps the checksum and data bit arrays, so the two halves trade roles.
     */
    protected void flipParity(Candidate pair) {
        if (0 == (pair.index % 2))
            pair.index--;
        else
            pair.index++;
        Byte[] temp = pair.checksumBits;
        pair.checksumBits = pair.bits;
        pair.bits = temp;
    }

    @Override
    protected int computeChecksum(Byte[] elements) {
        int[] oddValues = new int[elements.length / 2];
        int sum1 = 0;
        for (int i = 0; i < elements.length; i += 2) {
            sum1 += TypeUtils.castToInt32(elements[i], 6);
            oddValues[i / 2] = TypeUtils.castToInt32(elements[i], 6);
        }
        int[] evenValues = new int[elements.length / 2];
        int sum2 = 0;
        for (int i = 1; i < elements.length; i += 2) {
            sum2 += TypeUtils.castToInt32(elements[i], 6);
            evenValues[i / 2] = TypeUtils.castToInt32(elements[i], 6);
        }
        // The table is searched by the total and both group sums. When no entry matches, -1 is
        // returned, and callers treat -1 as a decode failure.
        SegmentTable.Segment segment = getScanConfig().segmentTable.find(sum1 + sum2, sum1, sum2);
        if (segment == null) {
            return -1;
        }
        return segment.measure(ChecksumUtils.countCombinations(oddValues, segment.weight, false),
                ChecksumUtils.countCombinations(evenValues, segment.height, true));
    }

    protected boolean isCompatible(Candidate top, Candidate bottom) {
        // Relative angle difference. For example, angles 2.0 and 1.5 give 0.5 / 2.0 = 0.25, which
        // is within the 0.3 limit.
        double angleDelta = DecimalMath.abs(top.angle - bottom.angle) / DecimalMath.max(top.angle, bottom.angle);
        if (0.3 < angleDelta)
            return false;
        // The mean angle scales the distance limits that follow: 10 times it for the offset from
        // the top pair's left edge, and 55 times it for the distance between centers.
        float angle = (top.angle + bottom.angle) / 2.0f;
        if (10 * angle < GeometryUtils.distanceToLine(bottom.Center2.copy(), top.leftEdge))
            return false;
        if (55 * angle < (float) GeometryUtils.distance(top.Center2.copy(), bottom.Center2.copy()))
            return false;
        // Rejects pairs whose top edges differ in direction by more than a quarter turn of pi,
        // which is 45 degrees.
        if (0.7853981633974483 < GeometryUtils.angleBetween(new PointF(0, 0), top.topEdge.copy(), bottom.topEdge.copy()))
            return false;
        return true;
    }

    /**
     * True when current is adjacent-compatible with any pair already in the row. An empty row
     * gives false.
     */
    protected boolean isInRow(PairRow row, Candidate current) {
        for (int i = 0; i < row.pairs.size(); i++) {
            if (isAdjacentCompatible(row.pairs.get(i), current))
                return true;
        }
        return false;
    }

    protected boolean isAdjacentCompatible(Candidate previous, Candidate current) {
        // Looser than isCompatible, with a 0.5 angle tolerance and 30 times the mean angle for the
        // distances.
        double angleDelta = DecimalMath.abs(previous.angle - current.angle) / DecimalMath.max(previous.angle, current.angle);
        if (0.5 < angleDelta)
            return false;
        float angle = (previous.angle + current.angle) / 2.0f;
        if (30 * angle < GeometryUtils.distanceToLine(current.Center2.copy(), previous.rightEdge))
            return false;
        if (30 * angle < DecimalMath.min(GeometryUtils.distanceToLine(current.Center2.copy(), new LineVector(previous.box.topLeft.copy(), previous.box.topRight.copy())),
                GeometryUtils.distanceToLine(current.Center2.copy(), new LineVector(previous.box.bottomLeft.copy(), previous.box.bottomRight.copy()))))
            return false;
        // Rejects current when its center is no farther from previous's left edge than from the
        // nearer of its own top and bottom box lines.
        if (GeometryUtils.distanceToLine(current.Center2.copy(), previous.leftEdge) <= DecimalMath.min(GeometryUtils.distanceToLine(current.Center2.copy(), new LineVector(current.box.topLeft.copy(), current.box.topRight.copy())),
                GeometryUtils.distanceToLine(current.Center2.copy(), new LineVector(current.box.bottomLeft.copy(), current.box.bottomRight.copy()))))
            return false;
        return true;
    }

    /**
     * Keeps candidates whose index appears in pattern. Only the first occurrence counts when
     * deciding whether it is the last entry. Candidates before the last entry need both halves.
     * The last one needs both halves only when segmentCount, which callers pass as the character
     * count, is even; with an odd count the final pair carries one character.
     */
    protected GenericList<Candidate> filterCandidates(GenericList<Candidate> candidates, int segmentCount, Integer[] pattern) {
        GenericList<Candidate> filteredCandidates = new GenericList<Candidate>();
        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);
            int patternIndex = ArrayUtils.indexOf(pattern, Integer.valueOf(candidate.index));
            if (patternIndex < 0)
                continue;

            if (patternIndex < (pattern.length - 1)) {
                if ((null == candidate.inner) || (null == candidate.Center))
                    continue;
            }
            else {
                // with an even segment count the last pair must be complete
                if (0 == (segmentCount % 2)) {
                    if ((null == candidate.inner) || (null == candidate.Center))
                        continue;
                }
            }

            filteredCandidates.add(candidate);
        }
        return filteredCandidates;
    }

    protected DecodingState createDecodingState(Candidate pair) {
        // Only a complete pair with index 1 can start a symbol.
        if (1 != pair.index)
            return null;
        if (null == pair.inner)
            return null;
        // the first character holds the checksum (mod 211) and the segment count
        int checksum = computeChecksum(pair.checksumBits);
        // For example, a value of 1690 gives checksum 1690 % 211 = 2 and 1690 / 211 + 4 = 12
        // characters. That makes (12 + 1) / 2 = 6 pairs.
        int decodedChecksum = checksum % 211;
        int segmentCount = checksum / 211 + 4;
        DecodingState decodingState = new DecodingState();
        decodingState.checksum = decodedChecksum;
        decodingState.pairCount = segmentCount;
        decodingState.segmentCount = (segmentCount + 1) / 2;
        decodingState.addRowPair(pair);
        // The state is built before this range check, and it is discarded when the count is
        // outside 4 to 22.
        if ((segmentCount < 4) || (22 < segmentCount))
            return null;
        decodingState.patterns = getScanConfig().getPattern(segmentCount);
        return decodingState;
    }

    /**
     * Adds a weighted value for every present half, including the seed's checksum character. Each
     * half is weighted by a bar width taken from its pair index and side. The result is accepted
     * only when the number of halves equals the character count and the weighted sum mod 211
     * equals the stored checksum.
     */
    protected boolean checkChecksum(DecodingState state) {
        int checksumValue = 0;
        int totalCount = 0;
        for (int i = 0; i < state.pairs.size(); ++i) {
            Candidate pair = state.pairs.get(i);
            if (null != pair.inner) {
                int leftWidth = getScanConfig().toBarWidth(pair.index, true);
                checksumValue += ChecksumUtils.calculateSymbolChecksumWeight(pair.checksumBits, getScanConfig().checksumWeights, leftWidth);
                ++totalCount;
            }
            if (null != pair.Center) {
                int rightWidth = getScanConfig().toBarWidth(pair.index, false);
                checksumValue += ChecksumUtils.calculateSymbolChecksumWeight(pair.bits, getScanConfig().checksumWeights, rightWidth);
                ++totalCount;
            }
        }
        if (totalCount != state.pairCount)
            return false;
        int decodedChecksum = checksumValue % 211;
        if (state.checksum != decodedChecksum)
            return false;
        return true;
    }

    /**
     * Depth-first backtracking. The next candidates are those whose index equals the pattern entry
     * for the current position. A candidate joins the current chain if it fits the previous pair.
     * Otherwise, when nextRow is set, it starts a new row if it is adjacent to any pair in the
     * current row. On success the state keeps the full chain.
     */
    protected boolean searchCombinations(DecodingState state, GenericList<Candidate> candidates, boolean nextRow) {
        if (state.isComplete()) {
            return true;
        }
        GenericList<Candidate> filteredCandidates = filterCandidates(filterByRowIndex(state.patterns[state.pairs.size()], candidates), state.pairCount, state.patterns);
        Candidate previous = state.pairs.get(state.pairs.size() - 1);
        PairRow currentRow = state.rows.get(state.rows.size() - 1);
        for (int i = 0; i < filteredCandidates.size(); ++i) {
            Candidate current = filteredCandidates.get(i);
            boolean nextPair = isCompatible(previous, current);
            boolean nextStackPair = false;
            if (!nextPair && nextRow) {
                nextStackPair = isInRow(currentRow, current);
            }
            if (!(nextStackPair || nextPair)) {
                continue;
            }
            if (nextStackPair) {
                state.addRowPair(current);
            }
            else {
                state.addPair(current);
            }
            if (state.isComplete()) {
                if (checkChecksum(state)) {
                    return true;
                }
            }
            else {
                if (searchCombinations(state, candidates, nextRow)) {
                    return true;
                }
            }
            // Undoing the add before the next candidate keeps the state exactly as the caller
            // passed it. decode relies on this when it retries with the same state.
            state.removeLastPair();
        }
        return false;
    }

    /**
     * Concatenates every character value except the seed's checksum half as 12 binary digits. For
     * example, 5 becomes 000000000101. Any character that fails to decode makes the whole result
     * null.
     */
    protected String buildDataString(DecodingState state) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < state.pairs.size(); ++i) {
            Candidate pair = state.pairs.get(i);
            if ((0 != i) && (null != pair.inner)) {
                int pairChecksum = computeChecksum(pair.checksumBits);
                if (-1 == pairChecksum) {
                    return null;
                }
                String checksumString = DecimalConverter.toBaseString(pairChecksum, 2);
                checksumString = StringHelper.padLeft(checksumString, 12, '0');
                sb.append(checksumString);
            }
            if (null != pair.Center) {
                int pairChecksum = computeChecksum(pair.bits);
                if (-1 == pairChecksum) {
                    return null;
                }
                String checksumString = DecimalConverter.toBaseString(pairChecksum, 2);
                checksumString = StringHelper.padLeft(checksumString, 12, '0');
                sb.append(checksumString);
            }
        }
        return sb.toString();
    }

    /**
     * Only the first and last rows shape the outline. Middle rows of a stacked symbol are not
     * used.
     */
    protected Quadrangle buildQuad(DecodingState state) {
        if (state.rows.size() <= 0) {
            throw new ArgumentException("GetQuadProjectedFromDbExpCode: Rows must be one or more");
        }

        Quadrangle board = null;
        if (1 == state.rows.size()) {
            PairRow row = state.rows.get(0);
            // A single row spans from the first pair's top segment to the last pair's bottom
            // segment.
            Quadrangle unionBox = PointGeometry.alignSegment(row.pairs.get(0).top, row.pairs.get(row.pairs.size() - 1).bottom);
            board = unionBox;
        }
        else {
            PairRow topRow = state.rows.get(0);
            PairRow bottomRow = state.rows.get(state.rows.size() - 1);
            Quadrangle topBox = PointGeometry.alignSegment(topRow.pairs.get(0).top, topRow.pairs.get(topRow.pairs.size() - 1).bottom);
            LineSegment bottomFirst = bottomRow.pairs.get(0).top;
            LineSegment bottomLast = bottomRow.pairs.get(bottomRow.pairs.size() - 1).bottom;
            // Corners b and a of the top row box are each matched against the bottom row's outer
            // segments. The two point sets are then projected onto each other's line to form the
            // four corners.
            PointF topTopRight = pickPoint(topBox.b.toPointF(), bottomFirst, bottomLast).copy();
            PointF topTopLeft = pickPoint(topBox.a.toPointF(), bottomFirst, bottomLast).copy();
            LineSegment rightSide = GeometryUtils.projectOntoLine(topBox.a.toPointF(), topBox.b.toPointF(),
                    new PointF[]{topTopLeft, topTopRight});
            LineSegment leftSide = GeometryUtils.projectOntoLine(topTopLeft.copy(), topTopRight.copy(),
                    new PointF[]{topBox.a.toPointF(), topBox.b.toPointF()});
            board = new Quadrangle(rightSide.start.copy(), rightSide.end.copy(), leftSide.end.copy(), leftSide.start.copy());
        }
        return board;
    }

    /**
     * Stores each character's UTF-16 code, so the bit string becomes 48 for each '0' and 49 for
     * each '1'.
     */
    protected Integer[] toCodeValues(String data) {
        Integer[] codeValues = new Integer[data.length()];
        for (int i = 0; i < codeValues.length; i++) {
            codeValues[i] = (int)data.charAt(i);
        }

        return codeValues;
    }

    /**
     * Returns null when the bit string is null or empty. Otherwise it decodes the text and takes
     * the outline from buildQuad.
     */
    protected BarcodeCandidate createResult(DecodingState decodingState) {
        String dataString = buildDataString(decodingState);
        if (StringHelper.isNullOrEmpty(dataString))
            return null;

        String text = ExpandedTextDecoder.decode(dataString);
        Quadrangle quad = buildQuad(decodingState);
        float verticalScale = decodingState.pairs.get(0).scaleX;
        float sumScaleX = 0;
        float sumAngle = 0;
        for (int i = 0; i < decodingState.pairs.size(); ++i) {
            // The vertical scale is the largest scaleX among the pairs. The horizontal scale and
            // the rank are the means of scaleX and angle.
            verticalScale = DecimalMath.max(decodingState.pairs.get(i).scaleX, verticalScale);
            sumScaleX += decodingState.pairs.get(i).scaleX;
            sumAngle += decodingState.pairs.get(i).angle;
        }
        float horizontalScale = sumScaleX / decodingState.pairs.size();
        float rank = sumAngle / decodingState.pairs.size();

        BarcodeCandidate barcode = new BarcodeCandidate();
        barcode.type = DecodeType.DATABAR_EXPANDED;
        if (1 < decodingState.rows.size()) {
            barcode.type = DecodeType.DATABAR_EXPANDED_STACKED;
        }
        // If adding parentheses throws a RuntimeException, the text is kept without them.
        try {
            text = Gs1Element.addParentheses(text);
        }
        catch (RuntimeException e) {
        }
        barcode.digits = toCodeValues(dataString);
        barcode.label = "";
        barcode.text = text;
        barcode.level = 3;
        barcode.points = quad;
        barcode.score = CandidateUtils.quadAngle(quad);
        barcode.ratioX = horizontalScale;
        barcode.ratioY = verticalScale;
        barcode.rank = rank;
        return barcode;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED);
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> runs, ByteBitmap halfScaled, BaseDecodeType decodeType, DecodeOptions options, RecognitionParams config) {
        GenericList<BarcodeCandidate> barcodes = new GenericList<BarcodeCandidate>();

        scanAction = 0;
        GenericList<ScanRegion> pairs = buildChains(runs, halfScaled, this, config);
        GenericList<Candidate> segments = new GenericList<Candidate>();

        BaseSymbolProcessor.SegmentTask task = new BaseSymbolProcessor.SegmentTask(this, pairs, halfScaled, decodeType, options, config);
        segments = task.collect();
        // Flipped copies of odd-row pairs are added beside the originals. Only the retry search
        // uses them, and seeds are still taken from the unflipped segments.
        GenericList<Candidate> oddRowPairs = filterAndFlip(segments, true);
        GenericList<Candidate> allPairs = new GenericList<Candidate>();
        allPairs.addAll(segments);
        allPairs.addAll(oddRowPairs);
        GenericList<Candidate> evenRowSegments = filterByRowIndex(1, segments);
        for (int i = 0; i < evenRowSegments.size(); ++i) {
            DecodingState state = createDecodingState(evenRowSegments.get(i));
            if (null == state) {
                continue;
            }
            boolean found = searchCombinations(state, segments, true);
            // The retry with flipped copies runs only for symbols of at most four pairs. It reuses
            // state, which is back to just the seed because the failed search undid every
            // addition.
            if (!found && (state.segmentCount <= 4)) {
                found = searchCombinations(state, allPairs, true);
            }
            if (found) {
                BarcodeCandidate barcode = createResult(state);
                if (null != barcode) {
                    barcodes.add(barcode);
                }
            }
        }

        return barcodes;
    }

    @Override
    public DecodeStrategy duplicate() {
        DatabarExpandedProcessor processor = new DatabarExpandedProcessor();
        processor.scanAction = scanAction;
        processor.lastIndex = lastIndex;
        return processor;
    }

    /**
     * Every instance reads the same shared parameter object.
     */
    protected DataBarExpandedParams getScanConfig() {
        return DataBarExpandedParams.INSTANCE;
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getScanConfig().decodeType;
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType decodeType) {
        return new GenericList<ChecksumStage>();
    }
}
