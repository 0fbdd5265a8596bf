/*
 * Finds barcode candidates along straight scan lines through a grayscale bitmap. The static entry
 * points take a list of LineSegment regions, or build a grid of horizontal, vertical or diagonal
 * segments over a clipped rectangle. They wrap these segments and one or more DecodeStrategy
 * objects in a ScanStrategy subclass and return what its execute method collects. execute sizes a
 * ParallelExecutor run by total segment length, and each worker's run method clips its share of
 * segments to the bitmap and hands each one to the subclass's buildLines. buildLines samples the
 * pixels under the segment, derives one or more binarized byte rows through different resizing,
 * thresholding and noise filters, and run-length encodes them. Every strategy then decodes those
 * runs, and the resulting points are mapped back onto the segment's endpoints.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.Binarizer;
import com.aspose.barcode.internal.vision.BoundsClipper;
import com.aspose.barcode.internal.vision.LineSampler;
import com.aspose.barcode.internal.vision.LineSegment;
import com.aspose.barcode.internal.vision.PointMath;
import com.aspose.barcode.internal.vision.RunLengthEncoder;
import com.aspose.barcode.internal.vision.BitmapUtils.Run;
import com.aspose.barcode.internal.vision.ScaledLineSampler;
import com.aspose.barcode.internal.vision.ShapeClipper;
import com.aspose.barcode.internal.vision.SmoothingFilter;

/**
 * The outer class keeps no fields; each static method builds its own segment list and scan object,
 * so calls share no state here.
 */
class ScanLineBuilder {

    /**
     * Runs a StepScan over the caller's segments with one strategy: forward pass on, reversed pass
     * off, autorotation feeding the inverted field (which enables the short-run second decode) and
     * fullRange false, so strategies use detect rather than detectBackward. skip is stored as the
     * StepScan's step.
     */
    public static GenericList<ScanCandidate> scanBresenham(ByteBitmap bitmap, GenericList<LineSegment> shapes,
                                                 DecodeStrategy algorithm, boolean autorotation, int skip) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<DecodeStrategy> algorithms = new GenericList<DecodeStrategy>();
        algorithms.addItem(algorithm);
        final ScanStrategy scan = new StepScan(bitmap, shapes, algorithms, true, false, autorotation,
                skip, false);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Same wrapping as scanBresenham but with an OtsaScan, which adds a ScaledLineSampler pass at
     * scale 2 and a smoothed pass to the plain one; there is no skip argument.
     */
    public static GenericList<ScanCandidate> scanMultiDda(ByteBitmap bitmap, GenericList<LineSegment> shapes,
                                                DecodeStrategy algorithm, boolean autorotation) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<DecodeStrategy> algorithms = new GenericList<DecodeStrategy>();
        algorithms.addItem(algorithm);
        final ScanStrategy scan = new OtsaScan(bitmap, shapes, algorithms, true, false, autorotation,
                false);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Picks the ScanStrategy subclass for a ScanMode constant. Every choice gets forward scanning
     * on, reversed scanning off and fullRange false, so the mode only changes how each segment is
     * sampled and binarized and whether the inverted flag (short-run second decode) is set.
     */
    public static GenericList<ScanCandidate> scanByMode(ByteBitmap bitmap, GenericList<LineSegment> shapes,
                                              DecodeStrategy algorithm, int mode) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<DecodeStrategy> algorithms = new GenericList<DecodeStrategy>();
        algorithms.addItem(algorithm);
        ScanStrategy scan = null;
        switch (mode) {
            // The two Bresenham modes differ only in the inverted flag: NFSP leaves it false, so
            // collectLines never runs the stripped-run decode.
            case ScanMode.BRESENHAM_OTSA_NFSP:
                scan = new BresenhamScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            case ScanMode.BRESENHAM_OTSA:
                scan = new BresenhamScan(bitmap, shapes, algorithms, true, false, true, false);
                break;
            // MULTI_DDA_OTSA and EXPERIMENTAL_1 build different classes whose buildLines and
            // computeCount run the same code.
            case ScanMode.MULTI_DDA_OTSA:
                scan = new MultiDdaScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            case ScanMode.SHARP_WINDOW:
                scan = new SharpWindowScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            case ScanMode.BLACK_EROSION:
                scan = new BlackErosionScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            case ScanMode.WHITE_EROSION:
                scan = new WhiteErosionScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            case ScanMode.SALT_AND_PAPER_SPLIT:
                scan = new SaltAndPaperScan(bitmap, shapes, algorithms, true, false, true, false);
                break;
            case ScanMode.OTSA_FADED:
                scan = new OtsaFadedScan(bitmap, shapes, algorithms, true, false, true, false);
                break;
            case ScanMode.EXPERIMENTAL_1:
                scan = new ExperimentalScan(bitmap, shapes, algorithms, true, false, false, false);
                break;
            // Any value outside 0..8 gets the same setup as BRESENHAM_OTSA.
            default:
                scan = new BresenhamScan(bitmap, shapes, algorithms, true, false, true, false);
                break;
        }
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Lays one horizontal segment every skip rows across bounds and scans them with a StepScan
     * whose fullRange is true, so every strategy runs detectBackward. angled enables the forward
     * pass, broken the reversed pass over the same row, and autorotation sets the inverted flag
     * that adds the short-run decode.
     */
    public static GenericList<ScanCandidate> scanHorizontal(ByteBitmap bitmap, BoundsInt bounds,
                                                  GenericList<DecodeStrategy> algorithms, int skip, boolean angled, boolean broken,
                                                  boolean autorotation, int step) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<LineSegment> shapes = new GenericList<LineSegment>();

        // bounds is normalized, clipped to the bitmap and normalized again, so the loops below
        // work on a normalized rectangle restricted to the image.
        BoundsInt area = BoundsClipper.clip(bitmap, bounds.normalized()).normalized();
        int delta = 0;
        // skip must be at least 1, since delta only grows by skip and 0 would never end the loop.
        // With height 10 and skip 4 the rows are top+0, top+4 and top+8.
        for (delta = 0; delta < area.getHeight(); delta = delta + skip) {
            Point a = new Point(area.getLeft(), delta + area.getTop());
            // getRight() - 1 is used as the last column for the segment end.
            Point b = new Point(area.getRight() - 1, delta + area.getTop());
            shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
        }
        final ScanStrategy scan = new StepScan(bitmap, shapes, algorithms, angled, broken, autorotation,
                step, true);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Mirror of scanHorizontal: one vertical segment every skip columns, from getTop() to
     * getBottom() - 1, with the same flag mapping and the same requirement that skip be at least
     * 1.
     */
    public static GenericList<ScanCandidate> scanVertical(ByteBitmap bitmap, BoundsInt bounds,
                                                GenericList<DecodeStrategy> algorithms, int skip, boolean angled, boolean broken,
                                                boolean autorotation, int step) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<LineSegment> shapes = new GenericList<LineSegment>();

        BoundsInt area = BoundsClipper.clip(bitmap, bounds.normalized()).normalized();
        int delta = 0;
        for (delta = 0; delta < area.getWidth(); delta = delta + skip) {
            Point a = new Point(area.getLeft() + delta, area.getTop());
            Point b = new Point(area.getLeft() + delta, area.getBottom() - 1);
            shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
        }
        final ScanStrategy scan = new StepScan(bitmap, shapes, algorithms, angled, broken, autorotation,
                step, true);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Lays 45-degree segments running down and to the right. The first loop starts them on the top
     * edge, the second on the left edge, and each one is cut where it would leave the area;
     * segments shorter than 3 steps are dropped.
     */
    public static GenericList<ScanCandidate> scanDiagonalDown(ByteBitmap bitmap, BoundsInt bounds,
                                                    GenericList<DecodeStrategy> algorithms, int skip, boolean angled, boolean broken,
                                                    boolean autorotation, int step) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<LineSegment> shapes = new GenericList<LineSegment>();

        BoundsInt area = BoundsClipper.clip(bitmap, bounds.normalized()).normalized();
        int delta = 0;
        for (delta = 0; delta < area.getWidth(); delta = delta + skip) {
            Point a = new Point(area.getLeft() + delta, area.getTop());
            // change is the number of diagonal steps before the right or bottom edge. Example with
            // area 10 wide, 6 high, skip 4: delta 0 gives min(9,5)=5, so (left,top) to
            // (left+5,top+5); delta 4 gives min(5,5)=5; delta 8 gives min(1,5)=1, which fails the
            // test below.
            int change = DecimalMath.min(area.getWidth() - 1 - delta, area.getHeight() - 1);
            if (3 <= change) {
                Point b = new Point(a.getX() + change, a.getY() + change);
                shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
            }
        }
        // Starts at delta 1 because (left, top) was already used by delta 0 of the top-edge loop.
        // In the 10×6 example, delta 1 gives min(9,4)=4 and delta 5 gives min(9,0)=0, which is
        // dropped.
        for (delta = 1; delta < area.getHeight(); delta = delta + skip) {
            Point a = new Point(area.getLeft(), area.getTop() + delta);
            int change = DecimalMath.min(area.getWidth() - 1, area.getHeight() - 1 - delta);
            if (3 <= change) {
                Point b = new Point(a.getX() + change, a.getY() + change);
                shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
            }
        }
        final ScanStrategy scan = new StepScan(bitmap, shapes, algorithms, angled, broken, autorotation,
                step, true);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Lays 45-degree segments running up and to the right. The first loop starts them on the row
     * getBottom() - 1, the second on the left edge, and as in scanDiagonalDown any segment under 3
     * steps is skipped.
     */
    public static GenericList<ScanCandidate> scanDiagonalUp(ByteBitmap bitmap, BoundsInt bounds,
                                                  GenericList<DecodeStrategy> algorithms, int skip, boolean angled, boolean broken,
                                                  boolean autorotation, int step) {
        GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
        GenericList<LineSegment> shapes = new GenericList<LineSegment>();

        BoundsInt area = BoundsClipper.clip(bitmap, bounds.normalized()).normalized();
        int delta = 0;
        for (delta = 0; delta < area.getWidth(); delta = delta + skip) {
            Point a = new Point(area.getLeft() + delta, area.getBottom() - 1);
            // Steps before reaching the right edge or the top row; from the bottom row at most
            // height-1 steps upward fit.
            int change = DecimalMath.min(area.getWidth() - 1 - delta, area.getHeight() - 1);
            if (3 <= change) {
                Point b = new Point(a.getX() + change, a.getY() - change);
                shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
            }
        }
        // From the left edge at row top+delta only delta rows lie above, so change is capped by
        // delta, and delta 0, 1 and 2 never yield a segment. Example, width 10, height 6, skip 2:
        // delta 0, 2 and 4 give change 0, 2 and 4, so only (left, top+4) to (left+4, top) is
        // added.
        for (delta = 0; delta < area.getHeight() - 1; delta = delta + skip) {
            Point a = new Point(area.getLeft(), area.getTop() + delta);
            int change = DecimalMath.min(area.getWidth() - 1, delta);
            if (3 <= change) {
                Point b = new Point(a.getX() + change, a.getY() - change);
                shapes.addItem(new LineSegment(a.toPoint(), b.toPoint()));
            }
        }
        final ScanStrategy scan = new StepScan(bitmap, shapes, algorithms, angled, broken, autorotation,
                step, true);
        lines.addRange((GenericEnumerable)scan.execute());
        return lines;
    }

    /**
     * Integer constants that select the variant in scanByMode. They are registered by name with
     * EnumBase, and the private constructor leaves the class as a holder for these values only.
     */
    public static final class ScanMode extends EnumBase {
        public static final int BRESENHAM_OTSA_NFSP = 0;
        public static final int BRESENHAM_OTSA = 1;
        public static final int MULTI_DDA_OTSA = 2;
        public static final int SHARP_WINDOW = 3;
        public static final int BLACK_EROSION = 4;
        public static final int WHITE_EROSION = 5;
        public static final int SALT_AND_PAPER_SPLIT = 6;
        public static final int OTSA_FADED = 7;
        public static final int EXPERIMENTAL_1 = 8;

        static {
            EnumBase.register(new EnumBase.PlainEnumDescriptor(ScanMode.class, Integer.class) {{
                addValue("BRESENHAM_OTSA_NFSP", BRESENHAM_OTSA_NFSP);
                addValue("BRESENHAM_OTSA", BRESENHAM_OTSA);
                addValue("MULTI_DDA_OTSA", MULTI_DDA_OTSA);
                addValue("SHARP_WINDOW", SHARP_WINDOW);
                addValue("BLACK_EROSION", BLACK_EROSION);
                addValue("WHITE_EROSION", WHITE_EROSION);
                addValue("SALT_AND_PAPER_SPLIT", SALT_AND_PAPER_SPLIT);
                addValue("OTSA_FADED", OTSA_FADED);
                addValue("EXPERIMENTAL_1", EXPERIMENTAL_1);
            }});
        }

        private ScanMode() {
        }
    }

    /**
     * Base for all scan variants. It holds the bitmap, segments and strategies, sizes the worker
     * count in computeCount, and runs as a WorkAction whose run method feeds segments to
     * buildLines. The static helpers turn a sampled row into bytes and bytes into candidates, and
     * subclasses choose which helpers to combine.
     */
    protected static abstract class ScanStrategy implements WorkAction {
        /**
         * Shared output of all workers; execute replaces it with a new list on each call, and run
         * appends to it under the slot lock.
         */
        public GenericList<ScanCandidate> results = new GenericList<ScanCandidate>();
        protected ByteBitmap source;
        protected GenericList<LineSegment> regions;
        protected GenericList<DecodeStrategy> candidates;
        /**
         * How subclasses use these four flags: horizontal switches the forward pass, vertical the
         * reversed pass, inverted the joints (short-run second decode) and fullRange makes
         * strategies use detectBackward. horizontal, vertical and inverted also raise the worker
         * count in lengthFactor.
         */
        protected boolean horizontal;
        protected boolean vertical;
        protected boolean inverted;
        protected boolean fullRange;

        /**
         * Keeps the given lists without copying; run reads regions and candidates from worker
         * threads, so callers should leave them unchanged while execute runs.
         */
        public ScanStrategy(ByteBitmap source, GenericList<LineSegment> regions,
                            GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                            boolean inverted, boolean fullRange) {
            this.source = source;
            this.regions = regions;
            this.candidates = candidates;
            this.horizontal = horizontal;
            this.vertical = vertical;
            this.inverted = inverted;
            this.fullRange = fullRange;
        }

        // With joints set, the runs are decoded a second time with short runs removed
        // and both results are merged.
        protected static GenericList<ScanCandidate> collectLines(GenericList<Run> runs, GenericList<DecodeStrategy> algorithms,
                                                       boolean joints, boolean backward, int scale) {
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            GenericList<Run> stripped = null;
            if (joints) {
                // removeShortRuns gets a copy, so runs itself is what the main decode below sees;
                // scale is passed on, and callers give 2 or 3 for rows resized by that factor.
                stripped = RunLengthEncoder.removeShortRuns(RunLengthEncoder.copyRuns(runs), scale);
                // Equal size is taken to mean nothing was removed; the list is dropped so the
                // identical second decode is skipped.
                if (stripped.size() == runs.size()) {
                    stripped = null;
                }
            }
            GenericList<ScanCandidate> base;
            GenericList<ScanCandidate> adjustedLines;
            DecodeStrategy algorithm;
            int e;
            // Each strategy decodes on its own, and results are appended in strategy order with no
            // merging across strategies here.
            for (e = 0; e < algorithms.size(); e = e + 1) {
                algorithm = algorithms.getItem(e);
                // backward selects detectBackward; subclasses feed it from their fullRange field.
                if (backward) {
                    base = algorithm.detectBackward(runs);
                } else {
                    base = algorithm.detect(runs);
                }
                if (0 < base.size()) {
                    lines.addRange((GenericEnumerable)base);
                }
                if (null != stripped) {
                    if (backward) {
                        adjustedLines = algorithm.detectBackward(stripped);
                    } else {
                        adjustedLines = algorithm.detect(stripped);
                    }
                    // Candidates from the stripped runs are not added as they are: they go through
                    // PointFilter.filterPoints against this strategy's base result, and only what
                    // that call returns is kept.
                    lines.addRange((GenericEnumerable)PointFilter.filterPoints(base, adjustedLines, (float)2.100000023841858));
                }
            }
            return lines;
        }

        /**
         * Like scanByteLines but starts from ready-made runs, with joints off and scale 1; length
         * is the sampled row length that reverseRuns needs for the reversed pass.
         */
        protected static GenericList<ScanCandidate> mergeBorderLines(LineSegment shape, GenericList<Run> runs,
                                                           int length, GenericList<DecodeStrategy> algorithms, GenericList<ScanCandidate> lines,
                                                           boolean angled, boolean broken, boolean autorotation) {
            GenericList<ScanCandidate> additions = new GenericList<ScanCandidate>();
            GenericList<ScanCandidate> adjusted;
            if (angled) {
                adjusted = collectLines(runs, algorithms, false, autorotation, 1);
                ScanPointUtils.adjustPoints(adjusted, shape.start.toPoint(), shape.end.toPoint());
                additions.addRange((GenericEnumerable)adjusted);
            }
            if (broken) {
                adjusted = collectLines(RunLengthEncoder.reverseRuns(runs, length), algorithms, false, autorotation, 1);
                ScanPointUtils.adjustPoints(adjusted, shape.end.toPoint(), shape.start.toPoint());
                additions.addRange((GenericEnumerable)adjusted);
            }
            return PointFilter.filterPoints(lines, additions, (float)2.100000023841858);
        }

        /**
         * Decodes one binarized row: it is run-length encoded once, then decoded as is when angled
         * is set and after reverseRuns when broken is set. Forward hits are mapped with
         * adjustPoints from start to end and reversed hits from end to start, so both are placed
         * along the same segment. Callers pass the list they are filling as lines, so each new
         * pass is filtered against the passes before it.
         */
        protected static GenericList<ScanCandidate> scanByteLines(LineSegment shape, byte[] bytes,
                                                        GenericList<DecodeStrategy> algorithms, GenericList<ScanCandidate> lines, boolean joints,
                                                        boolean angled, boolean broken, boolean autorotation, int scale) {
            GenericList<ScanCandidate> additions = new GenericList<ScanCandidate>();
            GenericList<Run> runs = RunLengthEncoder.runLengths(bytes);
            GenericList<ScanCandidate> adjusted;
            if (angled) {
                adjusted = collectLines(runs, algorithms, joints, autorotation, scale);
                ScanPointUtils.adjustPoints(adjusted, shape.start.toPoint(), shape.end.toPoint());
                additions.addRange((GenericEnumerable)adjusted);
            }
            if (broken) {
                // bytes.length is the full row length, needed because the reversal depends on
                // where runs sit within the whole row.
                adjusted = collectLines(RunLengthEncoder.reverseRuns(runs, bytes.length), algorithms, joints, autorotation, scale);
                ScanPointUtils.adjustPoints(adjusted, shape.end.toPoint(), shape.start.toPoint());
                additions.addRange((GenericEnumerable)adjusted);
            }
            return PointFilter.filterPoints(lines, additions, (float)2.100000023841858);
        }

        /**
         * Same flow as scanByteLines, except that points are mapped with adjustPointsScaled and
         * bytes.length; subclasses use it for rows whose length can differ from the plain sample,
         * such as the width×scale rows from toBytesScaled or toBytesFiltered.
         */
        protected static GenericList<ScanCandidate> scanByteLinesSized(LineSegment shape, byte[] bytes,
                                                             GenericList<DecodeStrategy> algorithms, GenericList<ScanCandidate> lines, boolean joints,
                                                             boolean angled, boolean broken, boolean autorotation, int scale) {
            GenericList<ScanCandidate> additions = new GenericList<ScanCandidate>();
            GenericList<Run> runs = RunLengthEncoder.runLengths(bytes);
            GenericList<ScanCandidate> adjusted;
            if (angled) {
                adjusted = collectLines(runs, algorithms, joints, autorotation, scale);
                ScanPointUtils.adjustPointsScaled(adjusted, shape.start.toPoint(), shape.end.toPoint(), bytes.length);
                additions.addRange((GenericEnumerable)adjusted);
            }
            if (broken) {
                adjusted = collectLines(RunLengthEncoder.reverseRuns(runs, bytes.length), algorithms, joints, autorotation, scale);
                ScanPointUtils.adjustPointsScaled(adjusted, shape.end.toPoint(), shape.start.toPoint(), bytes.length);
                additions.addRange((GenericEnumerable)adjusted);
            }
            return PointFilter.filterPoints(lines, additions, (float)2.100000023841858);
        }

        /**
         * Plain binarization of the sampled pixels at their own length.
         */
        protected static byte[] toBytes(ByteBitmap bitmap) {
            return Binarizer.binarize(bitmap.data);
        }

        /**
         * Linear resize to width×scale before binarizing; a 150-sample row at scale 2 is resized
         * to 300 samples.
         */
        protected static byte[] toBytesScaled(ByteBitmap bitmap, int scale) {
            byte[] goal = Binarizer.resizeLinear(bitmap.data, bitmap.width * scale);
            return Binarizer.binarize(goal);
        }

        /**
         * Nearest-neighbour resize to width×scale, then meanThreshold with 15 and 0.9, then one
         * filterNoise pass whose complement flag comes from the caller.
         */
        protected static byte[] toBytesFiltered(ByteBitmap bitmap, int scale, boolean complement) {
            byte[] stage1 = Binarizer.resizeNearest(bitmap.data, bitmap.width * scale);
            byte[] stage2 = Binarizer.meanThreshold(stage1, 15, (float)0.9);
            return Binarizer.filterNoise(stage2, complement);
        }

        /**
         * Smooths with applyKernel3 and mediumKernel, then uses the same meanThreshold(15, 0.9) as
         * toBytesFiltered, at the original length.
         */
        protected static byte[] toBytesErosion(ByteBitmap bitmap) {
            byte[] stage1 = SmoothingFilter.applyKernel3(bitmap.data, SmoothingFilter.mediumKernel);
            return Binarizer.meanThreshold(stage1, 15, (float)0.9);
        }

        /**
         * scale here is handed to meanThreshold where the other helpers pass 15; every caller in
         * this class uses 11.
         */
        protected static byte[] toBytesBinary(ByteBitmap bitmap, int scale) {
            return Binarizer.meanThreshold(bitmap.data, scale, (float)0.9);
        }

        /**
         * Like toBytesBinary with a caller-chosen last meanThreshold argument; OtsaFadedScan
         * passes 13 and 1.1 instead of 0.9.
         */
        protected static byte[] toBytesThreshold(ByteBitmap bitmap, int scale, float threshold) {
            return Binarizer.meanThreshold(bitmap.data, scale, threshold);
        }

        protected static byte[] toBytesRepeated(ByteBitmap bitmap, int scale, boolean complement,
                                                int repetitions) {
            byte[] stage1;
            // Resizes only when scale is above 1; otherwise it works on a copy from
            // ArrayHelper.wrap(...).cloneArray(), so bitmap.data itself is not the array passed to
            // binarize.
            if (1 < scale) {
                stage1 = Binarizer.resizeNearest(bitmap.data, bitmap.width * scale);
            } else {
                stage1 = TypeUtils.castTo(ArrayHelper.wrap(bitmap.data).cloneArray(), byte[].class);
            }
            byte[] stage2 = Binarizer.binarize(stage1);
            byte[] stage3 = stage2;
            // filterNoise runs repetitions times, each time on the previous output; 0 or a
            // negative count returns the binarized row unchanged.
            for (int e = 0; e < repetitions; e = e + 1) {
                stage3 = Binarizer.filterNoise(stage3, complement);
            }
            return stage3;
        }

        /**
         * Fixed factor 2: linear resize to twice the width, applyKernel5 with edgeKernel, then
         * binarization.
         */
        protected static byte[] toBytesSalt(ByteBitmap bitmap) {
            byte[] stage1 = Binarizer.resizeLinear(bitmap.data, bitmap.width * 2);
            byte[] stage2 = SmoothingFilter.applyKernel5(stage1, SmoothingFilter.edgeKernel);
            return Binarizer.binarize(stage2);
        }

        /**
         * Sums PointMath.distance between the endpoints of every region as a float; an empty list
         * gives 0.
         */
        protected float sumLengths(GenericList<LineSegment> shapes) {
            float sum = (float)0.0;
            for (int e = 0; e < shapes.size(); e = e + 1) {
                sum = sum + (float)PointMath.distance(shapes.getItem(e).start.toPoint(), shapes.getItem(e).end.toPoint());
            }
            return sum;
        }

        /**
         * The factor comes from the fields horizontal, vertical and inverted: it starts at 1, is
         * multiplied by about 4/3 when horizontal and vertical are both set and again when
         * inverted is set, giving 1, 1.333 or 1.778.
         */
        protected float lengthFactor(boolean autorotation, boolean angled, boolean broken) {
            float factor = 1.0f;
            if (horizontal && vertical) {
                factor = factor * (float)1.33333337306976;
            }
            if (inverted) {
                factor = factor * (float)1.33333337306976;
            }
            return factor;
        }

        protected int scaledCount(float length, float factor, float scale) {
            // length × factor / scale plus 0.5, converted by TypeUtils.toInt32 and raised to at
            // least 1. Example: 3000 px of segments, factor 1, scale 2000 give 1.5 + 0.5 = 2.0, so
            // 2 workers; a single 100 px segment gives 0.55 and ends as 1 either way.
            int calculated = TypeUtils.toInt32(length * factor / scale + (float)0.5, 13);
            if (calculated < 1) {
                calculated = 1;
            }
            return calculated;
        }

        /**
         * Default worker count, one per 2000 px of factor-scaled segment length; subclasses
         * override it, several doubling the factor.
         */
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }

        public GenericList<ScanCandidate> execute() {
            GenericList<ScanCandidate> lines = null;
            results = new GenericList<ScanCandidate>();
            // No regions means no workers are started and the freshly reset empty list is
            // returned.
            if (regions.size() <= 0) {
                return results;
            }
            int nThreads = computeCount();
            ParallelExecutor.shared.executeWith(nThreads, this);
            // The list returned is results as it stands when executeWith returns, so all worker
            // appends have to be finished by then.
            lines = results;
            return lines;
        }

        /**
         * Returns candidates for one segment already clipped to the bitmap; run calls it on worker
         * threads with that worker's own strategy list and does the appending to results itself.
         */
        protected abstract GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape);

        // Each worker takes every count-th region, starting at its own index.
        @Override
        public void run(WorkerSlot task) {
            GenericList<DecodeStrategy> taskCandidates;
            // Each worker gets its own list from DecodeStrategy.copyList, taken under task.lock,
            // and uses it for all of its regions.
            synchronized (task.lock) {
                taskCandidates = DecodeStrategy.copyList(candidates);
            }
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            // With count 3 and 8 regions, index 0 handles 0, 3, 6, index 1 handles 1, 4, 7 and
            // index 2 handles 2, 5.
            for (int e = task.index; e < regions.size(); e = e + task.count) {
                // Clipped to the rectangle (0, 0, width, height); a null result means no part of
                // the region lies inside, and it is skipped.
                LineSegment shape = ShapeClipper.clipShape(regions.getItem(e), 0, 0, source.width, source.height);
                if (null != shape) {
                    lines.addRange((GenericEnumerable)buildLines(taskCandidates, shape));
                }
            }
            // Candidates are gathered locally and appended in one step under the lock, so the
            // shared list is touched once per worker; the order across workers follows which one
            // finishes first.
            synchronized (task.lock) {
                results.addRange((GenericEnumerable)lines);
            }
        }
    }

    /**
     * Single pass per segment: pixels sampled by LineSampler, binarized at their own length and
     * decoded at run scale 1, with inverted as the joints flag.
     */
    protected static class BresenhamScan extends ScanStrategy {
        public BresenhamScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            return scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1);
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Samples with ScaledLineSampler at the stored scale and decodes the binarized row through
     * scanByteLinesSized, using run scale 2 for short-run removal.
     */
    protected static class ScaledDdaScan extends ScanStrategy {
        protected double scale;

        public ScaledDdaScan(ByteBitmap source, GenericList<LineSegment> regions,
                             final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                             boolean inverted, boolean fullRange, double scale) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
            this.scale = scale;
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = ScaledLineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), scale,
                    (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            return scanByteLinesSized(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 2);
        }

        @Override
        protected int computeCount() {
            // The worker count grows with scale: at scale 1.5 and factor 1, 2000 px of segments
            // give 1.5 + 0.5 = 2.0, so 2 workers.
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted) * (float)scale,
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Three passes per segment: the plain binarized sample with inverted as joints, a 2×
     * nearest-resized thresholded row through filterNoise with complement true, and a
     * native-length row through one filterNoise pass with complement true. The last two never use
     * joints and use run scale 2.
     */
    protected static class BlackErosionScan extends ScanStrategy {
        public BlackErosionScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesFiltered(bitmap, 2, true), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesRepeated(bitmap, 1, true, 1), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Two of BlackErosionScan's passes, with filterNoise's complement set to false: the plain
     * sample and the 2× filtered row, and no repeated-filter pass.
     */
    protected static class WhiteErosionScan extends ScanStrategy {
        public WhiteErosionScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesFiltered(bitmap, 2, false), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Does not decode the plain binarized sample. One pass uses the smoothed, mean-thresholded row
     * at its own length, the other the doubled, edge-filtered row from toBytesSalt through
     * scanByteLinesSized at run scale 1; both keep inverted as joints.
     */
    protected static class SharpWindowScan extends ScanStrategy {
        public SharpWindowScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytesErosion(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesSalt(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            return lines;
        }

        @Override
        protected int computeCount() {
            // Doubled factor, so twice the base worker count for the same segments.
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * After the plain pass, rebuilds the same runs four ways with RunLengthEncoder.toBitmap, using
     * byte argument -1 or 0 with last argument 1 or 2, and decodes each through mergeBorderLines
     * without short-run removal.
     */
    protected static class SaltAndPaperScan extends ScanStrategy {
        public SaltAndPaperScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            byte[] bytes = toBytes(bitmap);
            lines.addRange((GenericEnumerable)scanByteLines(shape, bytes, algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            // Encoded again here because scanByteLines keeps its runs internal; each toBitmap call
            // below gets its own copyRuns result, so this runs list is never handed to toBitmap.
            GenericList<Run> runs = RunLengthEncoder.runLengths(bytes);
            lines.addRange((GenericEnumerable)mergeBorderLines(shape, RunLengthEncoder.toBitmap(RunLengthEncoder.copyRuns(runs), (byte) -1, 1), bytes.length,
                    algorithms, lines, horizontal, vertical, fullRange));
            lines.addRange((GenericEnumerable)mergeBorderLines(shape, RunLengthEncoder.toBitmap(RunLengthEncoder.copyRuns(runs), (byte) -1, 2), bytes.length,
                    algorithms, lines, horizontal, vertical, fullRange));
            lines.addRange((GenericEnumerable)mergeBorderLines(shape, RunLengthEncoder.toBitmap(RunLengthEncoder.copyRuns(runs), (byte) 0, 1), bytes.length,
                    algorithms, lines, horizontal, vertical, fullRange));
            lines.addRange((GenericEnumerable)mergeBorderLines(shape, RunLengthEncoder.toBitmap(RunLengthEncoder.copyRuns(runs), (byte) 0, 2), bytes.length,
                    algorithms, lines, horizontal, vertical, fullRange));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Samples with ScaledLineSampler at scale 1, then decodes three rows through
     * scanByteLinesSized: linear resize ×2 at run scale 2, ×3 at run scale 3, and a
     * meanThreshold(11, 0.9) row at run scale 1. MultiDdaScan runs these same passes and counts
     * workers the same way.
     */
    protected static class ExperimentalScan extends ScanStrategy {
        public ExperimentalScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = ScaledLineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (double)1,
                    (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesScaled(bitmap, 2), algorithms, lines, inverted, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesScaled(bitmap, 3), algorithms, lines, inverted, horizontal, vertical, fullRange, 3));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesBinary(bitmap, 11), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Same three passes as ExperimentalScan; each pass's run scale equals its resize factor, 2 or
     * 3, and is 1 for the unresized thresholded row.
     */
    protected static class MultiDdaScan extends ScanStrategy {
        public MultiDdaScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = ScaledLineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (double)1,
                    (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesScaled(bitmap, 2), algorithms, lines, inverted, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesScaled(bitmap, 3), algorithms, lines, inverted, horizontal, vertical, fullRange, 3));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesBinary(bitmap, 11), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Decodes the plain binarized sample, then two mean-thresholded rows at native length, (11,
     * 0.9) and (13, 1.1); the last two go through scanByteLinesSized at run scale 1, and all three
     * keep inverted as joints.
     */
    protected static class OtsaFadedScan extends ScanStrategy {
        public OtsaFadedScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesBinary(bitmap, 11), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesThreshold(bitmap, 13, (float)1.1), algorithms,
                    lines, inverted, horizontal, vertical, fullRange, 1));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Three passes: the plain LineSampler row with inverted as joints, a second sample from
     * ScaledLineSampler at scale 2 decoded with adjustPointsScaled and run scale 2, and the
     * smoothed, thresholded plain sample. The last two do not use joints.
     */
    protected static class OtsaScan extends ScanStrategy {
        public OtsaScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            ByteBitmap mip = ScaledLineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(),
                    (double)2, (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytes(mip), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytesErosion(bitmap), algorithms, lines, false, horizontal, vertical, fullRange, 1));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }

    /**
     * Five decode rounds per segment: the plain sample with inverted as joints, then four without
     * joints, namely linear ×2, the smoothed threshold, ×2 nearest resize with complement
     * filterNoise, and one native-length filterNoise pass. computeCount doubles the factor.
     */
    protected static class StepScan extends ScanStrategy {
        /**
         * Set from the constructor's step argument, which is the skip of scanBresenham or the step
         * of the grid scans.
         */
        protected int step = 0;

        public StepScan(ByteBitmap source, GenericList<LineSegment> regions,
                final GenericList<DecodeStrategy> candidates, boolean horizontal, boolean vertical,
                boolean inverted, int step, boolean fullRange) {
            super(source, regions, candidates, horizontal, vertical, inverted, fullRange);
            this.step = step;
        }

        @Override
        protected GenericList<ScanCandidate> buildLines(GenericList<DecodeStrategy> algorithms, LineSegment shape) {
            ByteBitmap bitmap = LineSampler.sample(source, shape.start.toPoint(), shape.end.toPoint(), (byte) -1);
            GenericList<ScanCandidate> lines = new GenericList<ScanCandidate>();
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytes(bitmap), algorithms, lines, inverted, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesScaled(bitmap, 2), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLines(shape, toBytesErosion(bitmap), algorithms, lines, false, horizontal, vertical, fullRange, 1));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesFiltered(bitmap, 2, true), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            lines.addRange((GenericEnumerable)scanByteLinesSized(shape, toBytesRepeated(bitmap, 1, true, 1), algorithms, lines, false, horizontal, vertical, fullRange, 2));
            return lines;
        }

        @Override
        protected int computeCount() {
            int count = scaledCount(sumLengths(this.regions), 2.f * lengthFactor(horizontal, vertical, inverted),
                    (float)2000.0);
            return count;
        }
    }
};
