/*
 * Decodes EAN-13, EAN-8, UPC-A, ISBN, ISMN and ISSN by locating a centre segment and tracing digit
 * segments outward from it. decode resets the tracing state, builds chains of scan candidates and
 * hands them to EanScanTask, which spreads the segments over workers, each working on its own
 * duplicate decoder. The merged results are then filtered. decodeSymbol traces the centre, left
 * digits and right digits, then tries both a long and a short layout; each layout is checked
 * through the checksum stages and finished by buildResult, which traces the edge guards.
 * createSteps reads currentTable, scanMode and minScore, so every trace sets them first, and this
 * shared mutable state is why each worker gets a duplicate.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.Geometry;

class EanUpcDecoder extends BarcodeScanStrategy {
    /**
     * These three fields are what createSteps passes to PatternDecoder.decodeAll. The tracing
     * helpers receive this decoder, so callers set all three before each trace.
     */
    protected PointClusterer currentTable = null;
    protected int scanMode = 2;
    protected float minScore = 0.0f;

    protected static boolean isBookOrEan13(BaseDecodeType type) {
        return type.containsAny(DecodeType.ISSN, DecodeType.ISBN, DecodeType.ISMN, DecodeType.EAN_13);
    }

    /**
     * Returns a one-element list when supports accepts the type, and an empty list otherwise.
     */
    public static GenericList<DecodeStrategy> createStrategies(BaseDecodeType type) {
        GenericList decoders = new GenericList();
        Object o = null;
        DecodeStrategy decoder = new EanUpcDecoder();
        if (decoder.supports(type)) {
            decoders.addItem(decoder);
        }
        return decoders;
    }

    protected Ean13Patterns getTables() {
        return Ean13Patterns.INSTANCE;
    }

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> runs) {
        return PatternDecoder.decodeAll(runs, currentTable.symbolGroups, scanMode, getTables().getMatchThreshold(), getTables().getMinConfidence(), minScore);
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> runs) {
        return PatternDecoder.decodeAll(runs, getTables().guardTable.symbolGroups, 2, getTables().getMatchThreshold(), getTables().getMinConfidence(), 0.0f);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getTables().decodeType;
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> candidates, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, RecognitionParams settings) {
        GenericList decoders;
        GenericList mutableRegions = new GenericList();
        decoders = this.createDecoders(type);
        // These fields are set before buildChains because buildChains receives this decoder and
        // createSteps reads them; values left over from an earlier decodeSymbol would otherwise
        // change what is matched.
        this.currentTable = this.getTables().guardTable;
        this.scanMode = 2;
        this.minScore = 0.0f;
        GenericList chains = this.buildChains(candidates, bitmap, this, settings);
        // Each value is passed in turn as the scanIndex of decodeSymbol, in this order, by
        // decodeCandidates.
        int[] validatorIndexes = new int[]{0, 1, 2};
        EanScanTask task = new EanScanTask(this, chains, bitmap, type, options, settings, decoders, validatorIndexes);
        return this.filterWeakResults(RegionMerger.mergeRegions(task.collectResults(), new BestResultSelector()));
    }

    /**
     * A candidate is kept if its level is above 1, or its ratioY exceeds 0.8, or its rank times 5
     * is at most the mean of the a–d and b–c distances. Example: rank 10 with distances 40 and 60
     * gives a mean of 50, and 10 * 5 = 50, so it is kept; at rank 11 it is dropped.
     */
    protected GenericList<BarcodeCandidate> filterWeakResults(GenericList<BarcodeCandidate> results) {
        GenericList kept = new GenericList();
        for (int i = 0; i < results.size(); ++i) {
            double edge;
            BarcodeCandidate candidate = (BarcodeCandidate) results.getItem(i);
            if (1 < candidate.level) {
                kept.addItem(candidate);
                continue;
            }
            if (0.8f < candidate.ratioY) {
                kept.addItem(candidate);
                continue;
            }
            // mean of the two distances between paired corner points
            edge = (Geometry.distance(candidate.points.a.toPointF(), candidate.points.d.toPointF()) + Geometry.distance(candidate.points.b.toPointF(), candidate.points.c.toPointF())) / 2.0;
            if (candidate.rank * 5.0f <= edge) {
                kept.addItem(candidate);
            }
        }
        return kept;
    }

    /**
     * Tries each scan index in turn. The first candidate of level 2 or more ends the loop and is
     * returned alone. Lower-level candidates are set aside, and only when no such candidate
     * appears is the best of them picked by CandidateSets.selectBestEntry. The result holds at
     * most one candidate and is empty when every attempt fails.
     */
    protected GenericList<BarcodeCandidate> decodeCandidates(ScanRegion segment, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, RecognitionParams settings, int[] validatorIndexes, GenericList<ChecksumStage> validators) {
        GenericList result = new GenericList();
        BarcodeCandidate candidate = null;
        int i = 0;
        GenericList found = new GenericList();
        for (i = 0; i < validatorIndexes.length; ++i) {
            candidate = decodeSymbol(segment, bitmap, type, options, settings, validatorIndexes[i], validators);
            if (null == candidate) continue;
            if (candidate.level < 2) {
                found.addItem(candidate);
                candidate = null;
            }
            if (null == candidate) continue;
            break;
        }
        if (null == candidate && 0 < found.size()) {
            candidate = CandidateSets.selectBestEntry(found);
        }
        if (null != candidate) {
            result.addItem(candidate);
        }
        return result;
    }

    /**
     * The segment's code (length % 10000) must be a leftTable key, 0 to 9, or null is returned.
     * The centre is traced with that key's cluster, the left digits with oddCodes and the right
     * digits with evenCodes, and each side needs at least three segments. The joined left, centre
     * and right sequence goes to both the long and short layouts, and the better of their results
     * is returned, or null when neither yields one.
     */
    public BarcodeCandidate decodeSymbol(ScanRegion segment, ByteBitmap bitmap, BaseDecodeType type, DecodeOptions options, RecognitionParams settings, int scanIndex, GenericList<ChecksumStage> validators) {
        BarcodeCandidate result = null;
        ScanRegion centerRegion = null;
        GenericList leftDigits = null;
        GenericList rightDigits = null;
        int code = segment.length.intValue() % 10000;
        PointClusterer[] tableHolder = new PointClusterer[]{null};
        boolean missing = !this.getTables().leftTable.tryGetValue(code, tableHolder);
        PointClusterer table = tableHolder[0];
        if (missing) {
            return result;
        }
        this.currentTable = table;
        this.scanMode = 2;
        this.minScore = getTables().getBarWidthDelta();
        centerRegion = traceLine(segment, bitmap, this, scanIndex, false, getTables().getMaxError(), 100, true);
        if (null == centerRegion) {
            return result;
        }
        this.currentTable = getTables().oddCodes;
        this.scanMode = 2;
        this.minScore = getTables().getBarWidthDelta();
        leftDigits = traceSequenceRetry(centerRegion, bitmap, this, scanIndex, false, 0.0f, getTables().getMinWidth(), true, null, 5, 0.0f);
        if (leftDigits.size() < 3) {
            return result;
        }
        this.currentTable = getTables().evenCodes;
        // Unlike the left side, the right side uses scan mode 1 and traces in the other direction.
        this.scanMode = 1;
        this.minScore = getTables().getBarWidthDelta();
        rightDigits = traceSequenceRetry(centerRegion, bitmap, this, scanIndex, true, 0.0f, getTables().getMinWidth(), true, null, 5, 0.0f);
        if (rightDigits.size() < 3) {
            return result;
        }
        // Order matters here: extractGuardRange counts positions on each side of the centre within
        // this list.
        GenericList compositeSequence = new GenericList();
        compositeSequence.addRange((GenericEnumerable) leftDigits);
        compositeSequence.addItem(centerRegion);
        compositeSequence.addRange((GenericEnumerable) rightDigits);
        GenericList secondary = new GenericList();
        Object o = null;
        BarcodeCandidate longCandidate = this.decodeLongSymbol(compositeSequence, type, options, validators, scanIndex, bitmap);
        if (null != longCandidate) {
            secondary.addItem(longCandidate);
        }
        BarcodeCandidate shortCandidate = this.decodeShortSymbol(compositeSequence, type, options, validators, scanIndex, bitmap);
        if (null != shortCandidate) {
            secondary.addItem(shortCandidate);
        }
        if (secondary.size() <= 0) {
            return result;
        }
        return CandidateSets.selectBestEntry(secondary);
    }

    /**
     * Needs five segments on each side of the centre, eleven in all. The lengths are first tried
     * directly on the checksum stages. Failing that, sequences from CandidateSets.decodeMultiple
     * are filtered by Ean13FirstDigitValidator and Ean13Filter, and after that by Ean13Validator
     * and UpcaFilter, taking the best value each time.
     */
    protected BarcodeCandidate decodeLongSymbol(GenericList<ScanRegion> segments, BaseDecodeType type, DecodeOptions options, GenericList<ChecksumStage> validators, int scanIndex, ByteBitmap bitmap) {
        GenericList symbol = this.extractGuardRange(segments, 5);
        if (symbol.size() != 11) {
            return null;
        }
        ChecksumStage.StageResult stage = this.decodeWithDecoders(validators, CandidateUtils.lengths(symbol), type, options);
        if (null == stage) {
            GenericList matches = this.decodeAll(CandidateSets.decodeMultiple(symbol, 256, new Ean13FirstDigitValidator(), new Ean13Filter()), validators, type, options);
            if (0 < matches.size()) {
                stage = CandidateSets.selectBestValue(matches);
            }
        }
        if (null == stage) {
            GenericList matches = this.decodeAll(CandidateSets.decodeMultiple(symbol, 128, new Ean13Validator(), new UpcaFilter()), validators, type, options);
            if (0 < matches.size()) {
                stage = CandidateSets.selectBestValue(matches);
            }
        }
        if (null == stage) {
            return null;
        }
        return buildResult(symbol, stage, scanIndex, bitmap);
    }

    /**
     * Follows the same scheme with three segments per side, seven in all, and a single fallback
     * using Ean8Validator and Ean8Filter.
     */
    protected BarcodeCandidate decodeShortSymbol(GenericList<ScanRegion> segments, BaseDecodeType type, DecodeOptions options, GenericList<ChecksumStage> validators, int scanIndex, ByteBitmap bitmap) {
        GenericList symbol = this.extractGuardRange(segments, 3);
        if (symbol.size() != 7) {
            return null;
        }
        ChecksumStage.StageResult stage = this.decodeWithDecoders(validators, CandidateUtils.lengths(symbol), type, options);
        if (null == stage) {
            GenericList matches = this.decodeAll(CandidateSets.decodeMultiple(symbol, 128, new Ean8Validator(), new Ean8Filter()), validators, type, options);
            if (0 < matches.size()) {
                stage = CandidateSets.selectBestValue(matches);
            }
        }
        if (null == stage) {
            return null;
        }
        return buildResult(symbol, stage, scanIndex, bitmap);
    }

    /**
     * Replaces the first and last segments with a traced start guard and end guard. The list
     * passed in is changed, which is harmless because each layout gets a fresh list from
     * extractGuardRange. When a guard is not found, only stages of level 2 or more go on, and that
     * end is checked by isMergeableStrict with getSymbolCountLimit instead of 0. Returns null
     * unless both ends pass that check.
     */
    protected BarcodeCandidate buildResult(GenericList<ScanRegion> segments, ChecksumStage.StageResult stage, int scanIndex, ByteBitmap bitmap) {
        BarcodeCandidate result = null;
        currentTable = getTables().startGuard;
        scanMode = 1;
        ScanRegion startRegion = traceLine(segments.getItem(0), bitmap, this, scanIndex, false, getTables().getQuietZone(), 100, false);
        int startLimit = getTables().getSymbolCountLimit();
        if (null != startRegion) {
            segments.removeAt(0);
            segments.insertItem(0, startRegion);
            startLimit = 0;
        } else if (stage.level < 2) {
            return null;
        }
        currentTable = getTables().endGuard;
        scanMode = 1;
        ScanRegion endRegion = traceLine(segments.getItem(segments.size() - 1), bitmap, this, scanIndex, true, getTables().getQuietZone(), 100, false);
        int endLimit = getTables().getSymbolCountLimit();
        if (null != endRegion) {
            segments.removeAt(segments.size() - 1);
            segments.addItem(endRegion);
            endLimit = 0;
        } else if (stage.level < 2) {
            return null;
        }
        boolean startMerged = ElementFilter.isMergeableStrict(segments.getItem(0), bitmap, false, getTables().getMaxGap(), startLimit);
        boolean endMerged = ElementFilter.isMergeableStrict(segments.getItem(segments.size() - 1), bitmap, true, getTables().getMaxGap(), endLimit);
        if (startMerged && endMerged) {
            BarcodeCandidate candidate = new BarcodeCandidate(stage);
            CandidateUtils.fillCandidate(candidate, segments);
            // The ratios set here are the values BestResultSelector and filterWeakResults later
            // compare against their thresholds.
            if (stage.level < 2 && 0.0f < stage.scaleY && 0.0f < stage.scaleX) {
                candidate.ratioX = stage.scaleY;
                candidate.ratioY = stage.scaleX;
            }
            return candidate;
        }
        return result;
    }

    /**
     * Returns the 2 * half + 1 segments centred on the first group-3 segment, or an empty list
     * when there is no such segment or the window runs past either end. Example: a marker at index
     * 6 with half 5 and 12 segments gives indexes 1 to 11; with only 11 segments, index 11 is out
     * of range and the result is empty.
     */
    protected GenericList<ScanRegion> extractGuardRange(GenericList<ScanRegion> segments, int half) {
        GenericList range = new GenericList();
        int markerIndex = -1;
        // the centre guard segment carries a code in group 3
        for (int i = 0; i < segments.size(); ++i) {
            if (3 != ((ScanRegion) segments.getItem(i)).length.intValue() / 10000) continue;
            markerIndex = i;
            break;
        }
        if (markerIndex < 0) {
            return range;
        }
        int from = markerIndex - half;
        int to = markerIndex + half;
        if (from < 0 || segments.size() <= to) {
            return range;
        }
        for (int i = from; i <= to; ++i) {
            range.addItem(segments.getItem(i));
        }
        return range;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN);
    }

    @Override
    protected GenericList<ChecksumStage> createDecoders(BaseDecodeType type) {
        GenericList decoders = new GenericList();
        if (EanUpcDecoder.isBookOrEan13(type)) {
            decoders.addItem(new Ean13Decoder());
        }
        if (type.containsAny(DecodeType.ISMN)) {
            decoders.addItem(new IsmnDecoder());
        }
        if (type.containsAny(DecodeType.ISBN)) {
            decoders.addItem(new IsbnDecoder());
        }
        if (type.containsAny(DecodeType.ISSN)) {
            decoders.addItem(new IssnDecoder());
        }
        if (type.containsAny(DecodeType.UPCA)) {
            decoders.addItem(new UpcaDecoder());
        }
        if (type.containsAny(DecodeType.EAN_8)) {
            decoders.addItem(new Ean8Decoder());
        }
        return decoders;
    }

    @Override
    public DecodeStrategy duplicate() {
        EanUpcDecoder copy = new EanUpcDecoder();
        copy.currentTable = currentTable;
        copy.scanMode = scanMode;
        copy.minScore = minScore;
        return copy;
    }

    /**
     * Accepts a full sequence only when Ean13Decoder.isValid does; each filter instance holds its
     * own decoder.
     */
    protected static class Ean13Filter
    implements CandidateSets.SequenceValidator {
        public Ean13Decoder ean13Decoder = new Ean13Decoder();

        @Override
        public boolean accept(Integer[] integers) {
            return this.ean13Decoder.isValid(integers);
        }
    }

    /**
     * Checks each packed value by its position in an 11-value sequence: the five left values must
     * be below 100, the centre at position 5 below 2000, and the five right values below 10. A
     * centre below 2000 admits left symbols up to 19, e.g. 1907. Any other count is rejected.
     */
    protected static class Ean13FirstDigitValidator
    implements CandidateSets.ElementFilter {
        @Override
        public boolean accept(int value, int position, int count) {
            if (count != 11) {
                return false;
            }
            int code = value % 10000;
            boolean valid = true;
            switch (position) {
                case 0: {
                    valid = code < 10;
                    break;
                }
                case 1: 
                case 2: 
                case 3: 
                case 4: {
                    valid = code < 100;
                    break;
                }
                case 5: {
                    valid = code < 2000;
                    break;
                }
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: {
                    valid = code < 10;
                }
            }
            return valid;
        }
    }

    protected static class Ean8Filter
    implements CandidateSets.SequenceValidator {
        public Ean8Decoder ean8Decoder = new Ean8Decoder();

        @Override
        public boolean accept(Integer[] integers) {
            return this.ean8Decoder.isValid(integers);
        }
    }

    /**
     * For 7-value sequences: the centre at position 3 must be below 999, so its left part is 0 to
     * 9 (at most 909), and every other position must be below 10.
     */
    protected static class Ean8Validator
    implements CandidateSets.ElementFilter {
        @Override
        public boolean accept(int value, int position, int count) {
            if (count != 7) {
                return false;
            }
            int code = value % 10000;
            boolean valid = true;
            switch (position) {
                case 0: 
                case 1: 
                case 2: {
                    valid = code < 10;
                    break;
                }
                case 3: {
                    valid = code < 999;
                    break;
                }
                case 4: 
                case 5: 
                case 6: {
                    valid = code < 10;
                }
            }
            return valid;
        }
    }

    /**
     * Keeps every candidate with ratioX ≥ 0.85 and ratioY ≥ 0.8, then adds the best of the rest
     * unless it is already kept. best starts at the first candidate and is replaced only by a
     * non-qualifying candidate with a higher ratioX, so if the first candidate qualifies and
     * outranks the rest, nothing more is added. A non-empty input always yields at least one
     * result.
     */
    protected static class BestResultSelector
    implements RegionMerger.Combiner {
        @Override
        public GenericList<BarcodeCandidate> combine(GenericList<BarcodeCandidate> candidates) {
            GenericList selected = new GenericList();
            if (candidates.size() <= 0) {
                return selected;
            }
            BarcodeCandidate best = (BarcodeCandidate) candidates.getItem(0);
            for (int i = 0; i < candidates.size(); ++i) {
                BarcodeCandidate candidate = (BarcodeCandidate) candidates.getItem(i);
                if (0.85 <= candidate.ratioX && 0.8 <= candidate.ratioY) {
                    selected.addItem(candidate);
                    continue;
                }
                if (best.ratioX < candidate.ratioX) {
                    best = candidate;
                }
            }
            if (selected.indexOf(best) < 0) {
                selected.addItem(best);
            }
            return selected;
        }
    }

    protected static class UpcaFilter
    implements CandidateSets.SequenceValidator {
        public UpcaDecoder upcaDecoder = new UpcaDecoder();

        @Override
        public boolean accept(Integer[] integers) {
            return this.upcaDecoder.isValid(integers);
        }
    }

    /**
     * Stricter than Ean13FirstDigitValidator: positions 0 to 4 need codes below 10 and the centre
     * below 999, so every left symbol is 0 to 9.
     */
    protected static class Ean13Validator
    implements CandidateSets.ElementFilter {
        @Override
        public boolean accept(int value, int position, int count) {
            if (count != 11) {
                return false;
            }
            int code = value % 10000;
            boolean valid = true;
            switch (position) {
                case 0: 
                case 1: 
                case 2: 
                case 3: 
                case 4: {
                    valid = code < 10;
                    break;
                }
                case 5: {
                    valid = code < 999;
                    break;
                }
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: {
                    valid = code < 10;
                }
            }
            return valid;
        }
    }

    /**
     * The checksum stages and scan indexes are copied at construction, so the task does not share
     * them with the caller.
     */
    protected static class EanScanTask
    extends BarcodeScanStrategy.ScanTask {
        protected GenericList<ChecksumStage> validators;
        protected int[] validatorIndexes;

        public EanScanTask(BarcodeScanStrategy owner, GenericList<ScanRegion> segments, ByteBitmap image, BaseDecodeType type, DecodeOptions options, RecognitionParams settings, GenericList<ChecksumStage> validatorList, int[] indexes) {
            super(owner, segments, image, type, options, settings);
            this.validators = ChecksumStage.duplicateAll(validatorList);
            this.validatorIndexes = TypeUtils.castTo(ArrayHelper.fromArray(indexes).cloneArray(), int[].class);
        }

        @Override
        public void run(WorkerSlot slot) {
            EanUpcDecoder decoder;
            GenericList copy;
            synchronized (slot.lock) {
                decoder = (EanUpcDecoder) this.owner.duplicate();
                copy = ChecksumStage.duplicateAll(this.validators);
            }
            GenericList collected = new GenericList();
            int idx = slot.index;
            while (idx < this.segments.size()) {
                collected.addRange((GenericEnumerable) decoder.decodeCandidates((ScanRegion) this.segments.getItem(idx), this.image, this.decodeType, this.options, this.settings, this.validatorIndexes, copy));
                idx += slot.count;
            }
            synchronized (slot.lock) {
                this.results.addRange((GenericEnumerable) collected);
            }
        }
    }
}
