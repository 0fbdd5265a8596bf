/*
 * Decodes barcode lines from a bitmap: decode builds chains from the patterns createSteps finds,
 * drops regions by size and minimum height, merges them, and passes them to a ScanTask whose
 * workers call decodeLines for each region. decodeLines tries six line parameters in the order 1,
 * 2, 4, 3, 6, 5. For each, decodeLine traces the line twice, once without and once with the start
 * offset, and decodes the traced regions by their edges or their centers. The settings, step and
 * offset fields carry the pattern group and scan position that createSteps reads, so they are set
 * before each trace. filterResults then applies length and geometry checks.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.BitmapUtils;

abstract class ScanDecoder extends BarcodeScanStrategy {

    /**
     * Pattern group read by createSteps; set to the settings group of getSettings for chain
     * building and to its context group for line tracing.
     */
    protected PointClusterer settings = null;

    /**
     * Step argument for createSteps; set to the minimum bar width before any tracing.
     */
    protected int step = 1;

    /**
     * Start offset for createSteps; non-zero only while chains are built in decode and during the
     * second trace in decodeLine.
     */
    protected int offset = 0;

    protected abstract DecoderSettings getSettings();

    /**
     * Keeps the Code 11 and Matrix 2 of 5 strategies, in that order, when their supports accepts
     * format.
     */
    public static GenericList<DecodeStrategy> createDecoders2(BaseDecodeType format) {
        GenericList<DecodeStrategy> decoders = new GenericList<DecodeStrategy>();
        @SuppressWarnings("unused")
        DecodeStrategy decoder = null;

        DecodeStrategy d3 = (new Code11Factory());
        if (d3.supports(format)) {
            decoders.add(d3);
        }

        DecodeStrategy d4 = (new Matrix2Of5Strategy());
        if (d4.supports(format)) {
            decoders.add(d4);
        }

        return decoders;
    }

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> x) {
        // Reads the step, offset and settings fields, so the output depends on the last stage that
        // set them.
        GenericList<ScanCandidate> s11 = PatternRowDecoder.decodeAllPatterns(x, this.settings.lengthGroups, this.step,
                getSettings().getBarThreshold(), getSettings().getWidthRatio(), this.getSettings().getSpaceRatio(),
                this.offset);
        if (this.getSettings().isInverted()) {
            GenericList<ScanCandidate> s12 = PatternRowDecoder.decodeAllPatterns(x, this.settings.lengthGroups, this.step,
                    getSettings().getHeightRatio(), getSettings().getWidthRatio(), this.getSettings().getSpaceRatio(),
                    this.offset);
            // In inverted mode a second pass, with the height ratio in place of the bar threshold,
            // adds what PointFilter.filterPoints returns for it against the first pass.
            s11.addAll(PointFilter.filterPoints(s11, s12, 2.1f));
        }
        return s11;
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> x) {
        // Takes every parameter from getSettings, so the fields do not affect this variant.
        GenericList<ScanCandidate> s11 = PatternRowDecoder.decodeAllPatterns(x,
                getSettings().settings.lengthGroups,
                getSettings().getMinBarWidth(),
                getSettings().getBarThreshold(),
                getSettings().getWidthRatio(),
                getSettings().getSpaceRatio(), getSettings().getLeftPadding());
        if (this.getSettings().isInverted()) {
            GenericList<ScanCandidate> s12 = PatternRowDecoder.decodeAllPatterns(x,
                    getSettings().settings.lengthGroups,
                    getSettings().getMinBarWidth(),
                    getSettings().getHeightRatio(),
                    getSettings().getWidthRatio(),
                    getSettings().getSpaceRatio(), getSettings().getLeftPadding());
            s11.addAll(PointFilter.filterPoints(s11, s12, 2.1f));
        }
        return s11;
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> items, ByteBitmap p1, BaseDecodeType p3, DecodeOptions p4, RecognitionParams p5) {
        GenericList<BarcodeCandidate> results2 = new GenericList<BarcodeCandidate>();

        GenericList<ChecksumStage> stages = createDecoders(p3);
        this.settings = this.getSettings().settings;
        // Chains are built with the start offset; offset is reset to 0 afterwards, while step
        // keeps the minimum bar width.
        this.step = getSettings().getMinBarWidth();
        this.offset = getSettings().getStartOffset();

        GenericList<ScanRegion> regions = buildChains(items, p1, this, p5);
        // Regions are filtered by size and by minimum height before merging; the merge flag is the
        // inverse of supportsCheckDigit.
        regions = ElementFilter.filterBySize(regions, 0.96f, 0.9f);
        regions = ElementFilter.filterByMinHeight(regions, getSettings().getTolerance());
        regions = ElementFilter.mergeElements(regions, p1, !this.getSettings().supportsCheckDigit(),
                this.getSettings().getElementCount());
        offset = 0;

        // Line parameters in the order each region tries them; decodeLines stops at the first one
        // giving a candidate above level 0.
        int[] indices = new int[] { 1, 2, 4, 3, 6, 5 };
        ScanTask task = new ScanTask(this, regions, p1, p3, p4, p5, stages, indices);
        GenericList<BarcodeCandidate> results1 = task.collectResults();

        results2 = filterResults(results1);
        return results2;
    }

    /**
     * A candidate needs level 1 or more, or text of at least 4 characters. Shorter text must also
     * meet the per-length checks below, and every candidate needs a ratioY of at least 0.7. dd3 is
     * the taller of the left and right edges. With edges of 30 and 40 and ratioY 2, dd3 is 40 and
     * dd4 is 20. The checks are written as !(a < b), so a NaN value passes them.
     */
    protected GenericList<BarcodeCandidate> filterResults(GenericList<BarcodeCandidate> p1) {
        GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
        for (int i = 0; i < p1.size(); i++) {
            BarcodeCandidate value = p1.get(i);
            BarcodeCandidate valid = value;
            if (valid.level >= 1 || valid.text.length() >= 4) {
                double dd3 = DecimalMath.max(
                        Geometry.distance(valid.points.a.toPoint(), valid.points.d.toPoint()),
                        Geometry.distance(valid.points.b.toPoint(), valid.points.c.toPoint()));
                double dd4 = dd3 / valid.ratioY;

                // Example: 2-character text with ratioX 0.8 passes the first test by length, fails
                // the ratioX half of the second, and passes it only because dd4 of 20 is not below
                // 20; the third test needs dd3 of at least ratioY times 4, here 8, and 40 passes.
                if (valid.text.length() >= 2 || !(valid.ratioX < 0.9))
                    if (valid.text.length() >= 3 || !(valid.ratioX < 0.9) || !(dd4 < 20))
                        if (valid.text.length() >= 4 || !(dd3 < valid.ratioY * 4))
                            if (!(valid.ratioY < 0.7))
                                results.add(valid);
            }
        }
        return results;
    }

    protected BarcodeCandidate decodeEdges(GenericList<ScanRegion> regions, BaseDecodeType p2, DecodeOptions p3, GenericList<ChecksumStage> p4, boolean p5) {

        // Works on the regions PointGeometry.sliceBetween returns for the codeMapA and codeMapB
        // patterns; fewer than 3 means no decode.
        GenericList<ScanRegion> zones = PointGeometry.sliceBetween(regions, getSettings().codeMapA,
                getSettings().codeMapB, false);

        if (zones.size() < 3) {
            return null;
        }

        Integer[] indices = CandidateUtils.lengths(zones);

        // On the offset pass, p5 true, a length sequence with an inner codeMap match is rejected.
        if (p5 && CandidateUtils.hasInnerMatch(indices, getSettings().codeMapA, getSettings().codeMapB))
            return null;

        // In strict-length mode the lengths go through CandidateUtils.removeMatches before
        // decoding.
        if (getSettings().isStrictLength()) {
            indices = CandidateUtils.removeMatches(indices, getSettings().codeMapA, getSettings().codeMapB);
        }

        ChecksumStage.StageResult candidate = decodeWithDecoders(p4, indices, p2, p3);
        if (null == candidate) {
            return null;
        }
        // Offset-pass results at level 1 or below are demoted to 0, so decodeLines treats them
        // only as fallbacks.
        if (p5 && candidate.level <= 1) {
            candidate.level = 0;
        }
        // Geometry comes from the sliced zones, not from all regions.
        BarcodeCandidate results = new BarcodeCandidate(candidate);
        CandidateUtils.fillCandidate(results, zones);

        return results;
    }

    protected BarcodeCandidate decodeCenters(GenericList<ScanRegion> regions, boolean p1, BaseDecodeType p3, DecodeOptions p4, GenericList<ChecksumStage> p5) {
        // Center decoding runs only in extended mode and needs at least 6 regions.
        if (!getSettings().hasExtendedMode())
            return null;

        if (regions.size() < 6) {
            return null;
        }

        float spread = CandidateUtils.averageRatio(regions);
        float range = CandidateUtils.averageEdgeCount(regions);
        float height = CandidateUtils.averageRightBound(regions);
        // The three averages must reach 0.85, 15 and 1.5; an average ratio of 0.84, for example,
        // stops here.
        if (spread < 0.85)
            return null;
        if (range < 15)
            return null;
        if (height < 1.5f)
            return null;

        // Lengths are taken with an endpoint chosen by the forward flag and the skip count.
        Integer[] indices = CandidateUtils.withEndpoint(regions, p1, getSettings().getSkipCount());
        if (CandidateUtils.hasInnerMatch(indices, getSettings().codeMapA, getSettings().codeMapB))
            return null;

        ChecksumStage.StageResult candidate = decodeWithDecoders(p5, indices, p3, p4);

        if (null == candidate) {
            return null;
        }
        // Every center result at level 1 or below becomes level 0, so it wins in decodeLines only
        // as a fallback.
        if (candidate.level <= 1) {
            candidate.level = 0;
        }
        BarcodeCandidate results = new BarcodeCandidate(candidate);
        CandidateUtils.fillCandidate(results, regions);

        return results;
    }

    /**
     * Runs two scans of the same line. An edge decode from the first scan, which has no offset, is
     * returned at once. Otherwise the center decode from the first scan and the edge decode from
     * the second, offset scan compete in CandidateSets.selectBestEntry.
     */
    protected BarcodeCandidate decodeLine(ScanRegion p1, ByteBitmap p2, BaseDecodeType p4, DecodeOptions p5, RecognitionParams p6, int p7, GenericList<ChecksumStage> p8) {
        // forward comes from supportsCheckDigit and goes to both the trace and appendEdge; the
        // maximum deviation is passed twice to the trace.
        boolean forward = getSettings().supportsCheckDigit();
        float width = getSettings().getMaxDeviation();

        // first pass without the start offset
        this.settings = this.getSettings().context;
        this.step = getSettings().getMinBarWidth();
        this.offset = 0;
        GenericList<ScanRegion> regions = appendEdge(
                traceSequenceRetry(p1, p2, this, p7, forward, width, width, true, null, -1, 0.0f), p1, forward);
        new GenericList<ScanRegion>().addAll(regions);

        BarcodeCandidate edges = null;

        // An edge decode of the first pass keeps its level and is returned at once; p5 false skips
        // the inner-match check and the demotion.
        edges = decodeEdges(regions, p4, p5, p8, false);
        if (null != edges)
            return edges;

        GenericList<BarcodeCandidate> values = new GenericList<BarcodeCandidate>();
        BarcodeCandidate result2 = decodeCenters(regions, forward, p4, p5, p8);
        if (null != result2) {
            values.add(result2);
        }

        // second pass with the start offset applied
        this.offset = this.getSettings().getStartOffset();
        this.settings = this.getSettings().context;
        this.step = getSettings().getMinBarWidth();
        GenericList<ScanRegion> regions2 = appendEdge(
                traceSequenceRetry(p1, p2, this, p7, forward, width, width, true, null, -1, 0.0f), p1, forward);
        this.offset = 0;

        // The second pass's edge decode is checked for inner matches and demoted at level 1 or
        // below.
        BarcodeCandidate result3 = decodeEdges(regions2, p4, p5, p8, true);
        if (null != result3) {
            values.add(result3);
        }

        // Chooses among at most two candidates: the first pass's center decode and the second
        // pass's edge decode.
        return CandidateSets.selectBestEntry(values);
    }

    protected GenericList<BarcodeCandidate> decodeLines(ScanRegion pattern, ByteBitmap p2, BaseDecodeType p3, DecodeOptions p4, RecognitionParams p5, int[] p6, GenericList<ChecksumStage> p7) {
        GenericList<BarcodeCandidate> results2 = new GenericList<BarcodeCandidate>();
        BarcodeCandidate results1 = null;
        GenericList<BarcodeCandidate> defaults = new GenericList<BarcodeCandidate>();
        // Tries the parameters in order; a candidate above level 0 ends the loop, others are kept
        // as defaults.
        for (int i = 0; i < p6.length; i++) {
            results1 = decodeLine(pattern, p2, p3, p4, p5, p6[i], p7);
            if (null != results1) {
                if (results1.level <= 0) {
                    defaults.add(results1);
                    results1 = null;
                }
                if (null != results1)
                    break;
            }
        }
        // Defaults are chosen with CandidateSets.selectBestEntry only when no parameter gave a
        // higher level; with none the list is empty.
        if (null == results1 && 0 < defaults.size()) {
            results1 = CandidateSets.selectBestEntry(defaults);
        }
        if (null != results1) {
            results2.add(results1);
        }
        return results2;
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getSettings().decodeType;
    }

    /**
     * Each worker gets owner.duplicate() and its own stage list under the slot lock, handles every
     * count-th region from its own index, and adds its results under the lock.
     */
    protected static class ScanTask extends BarcodeScanStrategy.ScanTask {

        public ScanTask(BarcodeScanStrategy p1, GenericList<ScanRegion> p2, ByteBitmap p3, BaseDecodeType p4, DecodeOptions p5, RecognitionParams p6, GenericList<ChecksumStage> p7,
                int[] p8) {
            super(p1, p2, p3, p4, p5, p6);
            this.stages = ChecksumStage.duplicateAll(p7);
            this.indices = TypeUtils.castTo(ArrayHelper.wrap(p8).toArray(), int[].class);
        }

        protected GenericList<ChecksumStage> stages;

        protected int[] indices;

        @Override
        public void run(WorkerSlot p1) {
            ScanDecoder closureCopy;
            GenericList<ChecksumStage> decs;
            synchronized (p1.lock) {
                closureCopy = (ScanDecoder) this.owner.duplicate();
                decs = ChecksumStage.duplicateAll(stages);
            }
            GenericList<BarcodeCandidate> found = new GenericList<BarcodeCandidate>();
            for (int index = p1.index; index < this.segments.size(); index += p1.count) {
                found.addAll(closureCopy.decodeLines(this.segments.get(index), this.image, this.decodeType,
                        this.options, this.settings,
                        indices, decs));
            }
            synchronized (p1.lock) {
                this.results.addAll(found);
            }
        }

    }

}
