package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.vision.BitmapUtils;

/**
 * Reads Code 16K row by row. Each row is traced from its stop pattern back to its start pattern as
 * a Code 128 row is; Code16KStage reads the row's codewords, and the rows, each kept with its
 * regions, are joined into symbols by Code16KStage.decodeChains.
 */
class Code16KRecognizer extends AbstractScanDecoder {

    /**
     * The stop patterns (240 to 247) the rows are found by; the Code 128 characters 0 to 105,
     * value 106 as Code 16K draws it and the start patterns with the one-module bar that follows
     * them (220 to 227) the rows are traced with.
     */
    static class Code16KConfig extends ThresholdParameters {
        private static final int[][] START_STOP = {
                {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1},
                {1, 1, 3, 2}, {1, 2, 3, 1}, {1, 1, 1, 4}, {3, 1, 1, 2}};
        public static final Code16KConfig INSTANCE = new Code16KConfig();

        protected Code16KConfig() {
            decodeType = DecodeType.CODE_16_K;
            stopPattern = new PointClusterer();
            table = new PointClusterer();
            table.addPoints(Code128Config.INSTANCE.table.points);
            table.addIntSample(new int[]{2, 1, 1, 1, 3, 3}, 106);
            for (int i = 0; i < START_STOP.length; i++) {
                int[] p = START_STOP[i];
                table.addIntSample(new int[]{p[0], p[1], p[2], p[3], 1}, 220 + i);
                stopPattern.addIntSample(p, 240 + i);
            }
            stopPattern.groupByLengthAndSymbol(decodeType);
            table.groupByLengthAndSymbol(decodeType);
            startGuards = toIdentityMap(new int[]{220, 221, 222, 223, 224, 225, 226, 227});
            endGuards = toIdentityMap(new int[]{240, 241, 242, 243, 244, 245, 246, 247});
        }

        @Override
        public float getBarRatio() {
            return 0.85f;
        }

        @Override
        public float getQuietZoneRatio() {
            return 0.74f;
        }

        @Override
        public float getOffset() {
            return -0.02f;
        }
    }

    /**
     * A row is the start pattern, five codewords and the stop pattern.
     */
    protected static class RowChecker implements SequenceRules.SymbolFilter {
        @Override
        public boolean accept(int symbol, int index, int length) {
            if (length != 7) {
                return false;
            }
            if (0 == index) {
                return 220 <= symbol && symbol <= 227;
            }
            if (length - 1 == index) {
                return 240 <= symbol && symbol <= 247;
            }
            return symbol <= 106;
        }
    }

    @Override
    protected ThresholdParameters getSettings() {
        return Code16KConfig.INSTANCE;
    }

    /**
     * The codewords begin with a space, the start pattern with a bar, so the row's patterns are
     * matched from runs of either colour; stop patterns are found as in createAltSteps.
     */
    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
        if (this.context == getSettings().stopPattern) {
            return createAltSteps(runs);
        }
        return PatternDecoder.decodeAll(runs, this.context.symbolGroups, 0,
                getSettings().getBarRatio(), getSettings().getSpaceRatio(), getSettings().getOffset());
    }

    /**
     * Stop patterns from spaces only (read from a bar, the other end of a stop matches another stop
     * pattern), followed by the quiet zone: no space within a row is wider than 4 modules. Read
     * backwards, the end of a row has the quiet zone before it, so it gives no stop.
     */
    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
        GenericList<ScanCandidate> found = PatternDecoder.decodeAll(runs, getSettings().stopPattern.symbolGroups, 2,
                getSettings().getBarRatio(), getSettings().getSpaceRatio(), 0.0F);
        GenericList<ScanCandidate> stops = new GenericList<ScanCandidate>();
        for (int i = 0; i < found.size(); i++) {
            ScanCandidate stop = found.get(i);
            float quiet = 4.5f * (stop.rightPoint.getX() - stop.leftPoint.getX() + 1) / stop.bitCount;
            int after = stop.startIndex + stop.endIndex;
            if (after >= runs.size() || quiet < runs.get(after).length) {
                stops.add(stop);
            }
        }
        return stops;
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> candidates, ByteBitmap image,
            BaseDecodeType type, DecodeOptions options, RecognitionParams settings) {
        Code16KStage stage = new Code16KStage();
        this.context = getSettings().stopPattern;
        GenericList<ScanRegion> stops = buildChains(candidates, image, this, settings);
        stops = ElementFilter.mergeElementsDefault(stops, image, !getSettings().isInverted(),
                getSettings().getPatternLength());
        // Every row read from every stop pattern and scan mode is kept: a row's codewords are
        // checked only with the whole symbol, so decodeChains chooses among them.
        GenericList<Code16KStage.Chain> rows = new GenericList<Code16KStage.Chain>();
        for (int i = 0; i < stops.size(); i++) {
            for (int index = 1; index <= 4; index++) {
                Code16KStage.Chain row = readRow(stops.get(i), image, options, index, stage);
                if (null != row) {
                    rows.add(row);
                }
            }
        }
        return stage.decodeChains(rows, options);
    }

    /**
     * The row traced leftwards from a stop pattern, with the regions between its guards, or null
     * when the row does not read. It is traced as Code128Recognizer traces Codablock F rows, not
     * tolerantly: the tolerant search reaches over the separator into the rows beside it.
     */
    protected Code16KStage.Chain readRow(ScanRegion stop, ByteBitmap image, DecodeOptions options, int index,
            Code16KStage stage) {
        float heightRatio = getSettings().getHeightRatio();
        this.context = getSettings().table;
        GenericList<ScanRegion> points = traceSequenceRetry(stop, image, this, index, false, heightRatio,
                heightRatio, false, getSettings().startGuards, -1, getSettings().getOffset());
        points = appendEdge(points, stop, false);
        GenericList<ScanRegion> regions = PointGeometry.sliceBetween(points, getSettings().startGuards,
                getSettings().endGuards, true);
        if (regions.size() != 7) {
            return null;
        }
        CandidateSets.DecodeMatch match = CandidateSets.decodeSingle(regions, new RowChecker(), null);
        if (null == match) {
            return null;
        }
        ChecksumStage.StageResult result = stage.decode(match.values, DecodeType.CODE_16_K, options);
        return null == result ? null : new Code16KStage.Chain(regions, result);
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType type) {
        GenericList<ChecksumStage> decoders = new GenericList<ChecksumStage>();
        decoders.add(new Code16KStage());
        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODE_16_K);
    }

    @Override
    public DecodeStrategy duplicate() {
        Code16KRecognizer copy = new Code16KRecognizer();
        copy.context = this.context;
        return copy;
    }
}
