package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.LineSegment;

/**
 * Strategy of the symbologies read pair by pair: a finder pattern is found first, then the
 * characters on its two sides are read along scan lines crossing the finder's region.
 */
abstract class BaseSymbolProcessor extends BarcodeScanStrategy {
    /**
     * The finder value that the character scan keeps.
     */
    protected int lastIndex = 0;
    /**
     * 0 finds finder patterns, 1 the character on a finder's left, 2 the one on its right.
     */
    protected int scanAction = 0;

    /**
     * The pair processors whose supports(type) accepts type: DataBar Expanded (and Expanded
     * Stacked); the list is empty when it does not.
     */
    public static GenericList<DecodeStrategy> selectProcessors(BaseDecodeType type) {
        GenericList<DecodeStrategy> processors = new GenericList<DecodeStrategy>();
        DecodeStrategy processor = new DatabarExpandedProcessor();
        if (processor.supports(type)) {
            processors.add(processor);
        }
        return processors;
    }

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<Run> runs) {
        if (0 == scanAction) {
            return scanForwardSegments(runs);
        }
        return scanBackwardSegments(runs);
    }

    protected abstract GenericList<ScanCandidate> scanForwardSegments(GenericList<Run> runs);

    protected abstract GenericList<ScanCandidate> scanBackwardSegments(GenericList<Run> runs);

    /**
     * The pairs read around one chained finder region.
     */
    protected abstract GenericList<Candidate> detectSegments(ScanRegion segment, ByteBitmap bitmap);

    /**
     * The value of one character from its element widths, -1 when it has none.
     */
    protected abstract int computeChecksum(Byte[] elements);

    /**
     * The region of the character beside segment, on its right when right is set. The scan lines
     * cross segment and up to span module widths beyond that side, and owner reads them with its
     * current scanAction; null when no character is found.
     */
    protected static ScanRegion processCandidate(ScanRegion segment, ByteBitmap image, DecodeStrategy owner,
            boolean right, float span) {
        return traceLine(segment, image, owner, ScanLineBuilder.ScanMode.BRESENHAM_OTSA, right, span, 0, false);
    }

    /**
     * The character of elementCount elements and moduleCount modules just left of the finder
     * (finderElements runs of finderModules modules). See {@link #readCharacter}.
     */
    protected static ScanCandidate extendLeft(SingleDecodeType type, GenericList<Run> runs, ScanCandidate finder,
            int elementCount, int moduleCount, boolean reverse, int finderElements, int finderModules, float tolerance) {
        return readCharacter(type, runs, finder, finder.startIndex - elementCount, elementCount, moduleCount, reverse,
                finderElements, finderModules, tolerance);
    }

    /**
     * The character just right of the finder. See {@link #readCharacter}.
     */
    protected static ScanCandidate extendRight(SingleDecodeType type, GenericList<Run> runs, ScanCandidate finder,
            int elementCount, int moduleCount, boolean reverse, int finderElements, int finderModules, float tolerance) {
        return readCharacter(type, runs, finder, finder.startIndex + finderElements, elementCount, moduleCount, reverse,
                finderElements, finderModules, tolerance);
    }

    /**
     * Reads the elementCount runs from first as one character: its module width may differ from
     * the finder's by the tolerance fraction, and its widths, rounded to moduleCount modules, by
     * tolerance * moduleCount modules in all. With reverse the widths are taken from right to
     * left. The candidate spans the finder and the character; its moduleCount is the character's
     * packed widths ({@link PatternDecoder#packBits}) and its bitCount the modules spanned.
     */
    protected static ScanCandidate readCharacter(SingleDecodeType type, GenericList<Run> runs, ScanCandidate finder,
            int first, int elementCount, int moduleCount, boolean reverse, int finderElements, int finderModules,
            float tolerance) {
        if (first < 0 || runs.size() < first + elementCount || runs.size() < finder.startIndex + finderElements) {
            return null;
        }
        int[] widths = new int[elementCount];
        int total = 0;
        for (int i = 0; i < elementCount; i++) {
            int width = runs.get(first + i).length;
            widths[reverse ? elementCount - 1 - i : i] = width;
            total += width;
        }
        int finderWidth = 0;
        for (int i = 0; i < finderElements; i++) {
            finderWidth += runs.get(finder.startIndex + i).length;
        }
        float finderModule = (float) finderWidth / finderModules;
        float module = (float) total / moduleCount;
        if (tolerance * finderModule < DecimalMath.abs(module - finderModule)) {
            return null;
        }
        PatternDecoder.DecodedValue decoded = PatternDecoder.decode(widths, moduleCount, 0);
        if (null == decoded || tolerance * moduleCount < decoded.error) {
            return null;
        }
        // The candidate spans the finder and the character, so its outer end lines up with the
        // finder region's far side.
        int start = DecimalMath.min(first, finder.startIndex);
        ScanCandidate candidate = new ScanCandidate();
        candidate.decodeType = type;
        candidate.startIndex = start;
        candidate.endIndex = elementCount + finderElements;
        candidate.leftPoint.setX(runs.get(start).start);
        candidate.rightPoint.setX(candidate.leftPoint.getX() + total + finderWidth - 1);
        candidate.bitCount = moduleCount + finderModules;
        candidate.moduleCount = decoded.value;
        candidate.angle = decoded.error;
        candidate.score = DecimalMath.abs(decoded.error - (float) moduleCount) / (float) moduleCount;
        return candidate;
    }

    /**
     * The corner of the other row's box that lies under point: of the two sides, the one with
     * the nearer end, and of that side the farther end.
     */
    protected static PointF pickPoint(PointF point, LineSegment first, LineSegment last) {
        double toFirst = DecimalMath.min(Geometry.distance(point, first.start.toPointF()),
                Geometry.distance(point, first.end.toPointF()));
        double toLast = DecimalMath.min(Geometry.distance(point, last.start.toPointF()),
                Geometry.distance(point, last.end.toPointF()));
        LineSegment side = toFirst <= toLast ? first : last;
        PointF start = side.start.toPointF();
        PointF end = side.end.toPointF();
        return Geometry.distance(point, start) < Geometry.distance(point, end) ? end : start;
    }

    /**
     * Reads the pairs of every chained finder region on several workers, each with its own copy
     * of the processor.
     */
    protected static class SegmentTask extends ScanTaskBase {
        public GenericList<Candidate> results = new GenericList<Candidate>();

        public SegmentTask(BaseSymbolProcessor owner, GenericList<ScanRegion> segments, ByteBitmap image,
                BaseDecodeType decodeType, DecodeOptions options, RecognitionParams settings) {
            super(owner, segments, image, decodeType, options, settings);
        }

        public GenericList<Candidate> collect() {
            this.results = new GenericList<Candidate>();
            if (this.segments.size() <= 0) {
                return this.results;
            }
            ParallelExecutor.shared.executeWith(segmentCount(), this);
            return this.results;
        }

        @Override
        public void run(WorkerSlot worker) {
            BaseSymbolProcessor processor;
            synchronized (worker.lock) {
                processor = (BaseSymbolProcessor) this.owner.duplicate();
            }
            GenericList<Candidate> collected = new GenericList<Candidate>();
            for (int x = worker.index; x < this.segments.size(); x += worker.count) {
                collected.addRange((GenericEnumerable) processor.detectSegments(this.segments.get(x), this.image));
            }
            synchronized (worker.lock) {
                this.results.addRange((GenericEnumerable) collected);
            }
        }
    }
}
