/*
 * Decodes barcode lines from a bitmap in three stages: decode finds candidate patterns in run
 * lists through createSteps, chains and merges them into regions, then hands the regions to a
 * ScanTask that spreads them over workers. Each worker calls decodeLines on its regions, which
 * tries decodeLine for line parameters 1 and 2. decodeLine traces a row with the end-guard pattern
 * group, checks an edge with the start-guard group, and retries both with the retry offsets. The
 * settings and step fields are shared state, set just before each call that receives this and read
 * by createSteps. filterResults prunes the candidates at the end.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.vision.BitmapUtils;

abstract class ReducedScanDecoder extends BarcodeScanStrategy {

    /**
     * Pattern group read by createSteps; decode, findBarcodeRow and findEdges point it at the
     * settings, endGuard or startGuard group of getSettings before tracing.
     */
    protected PointClusterer settings = null;

    /**
     * Last argument to decodeAllPatterns in createSteps; set to the scan offset or a retry offset
     * before tracing and put back to 0 afterwards.
     */
    protected int step = 0;

    protected abstract ScanParams getSettings();

    @Override
    public GenericList<ScanCandidate> createSteps(GenericList<BitmapUtils.Run> p1) {
        // Reads this.settings and this.step, so the result depends on which stage last set them.
        // With isEnabled false, as ScanParams returns it, only this first pass is used.
        GenericList<ScanCandidate> sx1 = PatternRowDecoder.decodeAllPatterns(p1, this.settings.lengthGroups, 1,
                this.getSettings().getMaxRatio(), this.getSettings().getQuietRatio(), this.getSettings().getMinRatio(), this.step);
        if (this.getSettings().isEnabled()) {
            GenericList<ScanCandidate> sx2 = PatternRowDecoder.decodeAllPatterns(p1, this.settings.lengthGroups, 1,
                    this.getSettings().getThreshold(), this.getSettings().getQuietRatio(), this.getSettings().getMinRatio(), this.step);
            // The second pass, with getThreshold in place of getMaxRatio, adds only what
            // PointFilter.filterPoints returns for it against the first pass with the 2.1f factor.
            sx1.addAll(PointFilter.filterPoints(sx1, sx2, 2.1f));
        }
        return sx1;
    }

    @Override
    public GenericList<ScanCandidate> createAltSteps(GenericList<BitmapUtils.Run> p1) {
        // Unlike createSteps, takes the pattern group, scale and offset straight from getSettings,
        // so the settings and step fields do not affect it.
        GenericList<ScanCandidate> sx1 = PatternRowDecoder.decodeAllPatterns(p1, this.getSettings().settings.lengthGroups, 1,
                this.getSettings().getMaxRatio(), this.getSettings().getQuietRatio(), this.getSettings().getScale(),
                this.getSettings().getScanOffset());
        if (this.getSettings().isEnabled()) {
            GenericList<ScanCandidate> sx2 = PatternRowDecoder.decodeAllPatterns(p1, this.getSettings().settings.lengthGroups, 1,
                    this.getSettings().getThreshold(), this.getSettings().getQuietRatio(), this.getSettings().getScale(),
                    this.getSettings().getScanOffset());
            sx1.addAll(PointFilter.filterPoints(sx1, sx2, 2.1f));
        }
        return sx1;
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return getSettings().decodeType;
    }

    @Override
    public GenericList<BarcodeCandidate> decode(GenericList<ScanCandidate> items, ByteBitmap p1, BaseDecodeType p3, DecodeOptions p4, RecognitionParams p5) {
        GenericList<BarcodeCandidate> results2 = new GenericList<BarcodeCandidate>();

        // One list of checksum stages is built per call; ScanTask duplicates it, and each worker
        // duplicates it again.
        GenericList<ChecksumStage> stages = createDecoders(p3);
        this.settings = this.getSettings().settings;
        // The scan offset applies only while chains are built; step is reset to 0 right after, so
        // later tracing starts from 0 unless a retry offset is set.
        this.step = this.getSettings().getScanOffset();
        // mergeElements gets false and the window size, which is 8 in ScanParams.
        GenericList<ScanRegion> regions = ElementFilter.mergeElements(buildChains(items, p1, this, p5), p1, false,
                this.getSettings().getWindowSize());
        this.step = 0;

        // Each region is tried with line parameter 1 first, and with 2 only if 1 gives no
        // candidate above level 0.
        int[] indices = new int[] { 1, 2 };
        ScanTask task = new ScanTask(this, regions, p1, p3, p4, p5, stages, indices);
        results2 = filterResults(task.collectResults());
        return results2;
    }

    /**
     * A candidate needs a level above 0 or text of at least 4 characters. Text under 2 characters
     * also needs level 3. Text under 3 characters also needs a ratioY of at least 0.8 and ratioX of
     * at least 0.85. A NaN passes the negated comparisons.
     */
    protected GenericList<BarcodeCandidate> filterResults(GenericList<BarcodeCandidate> p1) {
        GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
        for (int i = 0; i < p1.size(); i++) {
            BarcodeCandidate valid = p1.get(i);
            // Example: text of 2 characters at level 1 passes the first two tests and then needs
            // ratioY of 0.8 and ratioX of 0.85 or more; text of 1 character at level 2 fails the
            // second test.
            if ((valid.level > 0 || valid.text.length() >= 4) && (valid.text.length() >= 2 || 3 == valid.level)
                    && (valid.text.length() >= 3 || !(valid.ratioY < 0.8) && !(valid.ratioX < 0.85))) {
                results.add(valid);
            }
        }
        return results;
    }

    /**
     * Same selection as ScanDecoder.decodeLines, except that the level-0 fallbacks are chosen with
     * CandidateSets.selectBestEntryFast.
     */
    protected GenericList<BarcodeCandidate> decodeLines(ScanRegion p1, ByteBitmap p2, BaseDecodeType p3, DecodeOptions p4, RecognitionParams p5, int[] p6, GenericList<ChecksumStage> p7) {
        GenericList<BarcodeCandidate> results2 = new GenericList<BarcodeCandidate>();
        BarcodeCandidate a = null;
        GenericList<BarcodeCandidate> temp = new GenericList<BarcodeCandidate>();
        // The loop stops at the first candidate above level 0; candidates at level 0 or below are
        // set aside as fallbacks and the next parameter is tried.
        for (int i = 0; i < p6.length; i++) {
            a = decodeLine(p1, p2, p3, p4, p5, p6[i], p7);
            if (null != a) {
                if (a.level <= 0) {
                    temp.add(a);
                    a = null;
                }
                if (null != a) {
                    break;
                }
            }
        }
        // Fallbacks are used only when no parameter gave a higher level; with no candidates at all
        // the list comes back empty.
        if (null == a && 0 < temp.size()) {
            a = CandidateSets.selectBestEntryFast(temp);
        }
        if (a != null)
            results2.add(a);
        return results2;
    }

    protected ScanResult findBarcodeRow(ScanRegion p1, ByteBitmap p2, BaseDecodeType p3, DecodeOptions p4, int p5, GenericList<ChecksumStage> p6, boolean p7, boolean p8) {
        // p8 marks the retry pass, which sets step to the row retry offset.
        if (p8)
            this.step = getSettings().getRowRetryOffset();
        else
            this.step = 0;
        this.settings = getSettings().endGuard;
        // Tracing uses the end-guard group, a step count of 6 and a minimum width of 6 from
        // ScanParams; appendEdge receives the same p7 flag as the trace.
        GenericList<ScanRegion> row = appendEdge(traceSequenceRetry(p1, p2, this,
                p5, p7, this.getSettings().getStepCount(), this.getSettings().getMinWidth(), true, null, -1, 0.0f), p1, p7);

        // The decoders see only the lengths of the traced regions.
        ChecksumStage.StageResult candidate = decodeWithDecoders(p6, CandidateUtils.lengths(row), p3, p4);

        // A retry result at level 1 or below is demoted to 0, so decodeLines keeps it only as a
        // fallback.
        if (p8 && null != candidate && candidate.level <= 1) {
            candidate.level = 0;
        }
        return new ScanResult(row, candidate);
    }

    protected EdgeResult findEdges(GenericList<ScanRegion> p1, ByteBitmap p2, int p3, boolean p4, boolean p5) {
        if (p5)
            this.step = getSettings().getEdgeRetryOffset();
        else
            this.step = 0;

        this.settings = this.getSettings().startGuard;
        // Traces from the last row region, so p1 must not be empty; decodeLine calls this only
        // when it holds at least one region. Uses the start-guard group, a maximum width of 0 in
        // ScanParams and a limit of 10000.
        ScanRegion edges = traceLine(p1.get(p1.size() - 1),
                p2, this,
                p3, p4, getSettings().getMaxWidth(), 10000, true);
        // valid stays false when no edge is traced or the traced edge is not mergeable within the
        // window size.
        boolean great = false;
        if (null != edges)
            great = ElementFilter.isMergeable(edges, p2, p4, getSettings().getWindowSize(), 0);
        return new EdgeResult(great, edges);
    }

    protected BarcodeCandidate decodeLine(ScanRegion p1, ByteBitmap p2, BaseDecodeType codes, DecodeOptions p4, RecognitionParams p5, int p6, GenericList<ChecksumStage> p7) {
        BarcodeCandidate results = null;
        // Always true here; passed as the flag to both tracing helpers.
        boolean p8 = true;
        this.step = 0;
        @SuppressWarnings("unused")
        Object endGuard2 = null;
        EdgeResult entry = null;

        // The first attempt uses step 0 for row and edge; a row whose edge check fails counts as
        // not found.
        ScanResult hits = findBarcodeRow(p1, p2, codes, p4, p6, p7, p8, false);
        if (null != hits.result) {
            if (1 <= hits.regions.size()) {
                entry = findEdges(hits.regions, p2, p6, p8, false);
                if (!entry.valid) {
                    hits.result = null;
                }
            }
        }
        // retry with the offsets used for a second attempt
        if (hits.result == null) {
            // Second attempt with the retry offsets, made only when the first gave no result.
            hits = findBarcodeRow(p1, p2, codes, p4, p6, p7, p8, true);
            if (null != hits.result) {
                if (1 <= hits.regions.size()) {
                    entry = findEdges(hits.regions, p2, p6, p8, true);
                    if (!entry.valid) {
                        hits.result = null;
                    }
                }
            }
        }

        if (null == hits.result)
            return results;
        // The candidate's geometry is filled from the row regions plus the traced edge region.
        GenericList<ScanRegion> regions = new GenericList<ScanRegion>();
        regions.addAll(hits.regions);
        if (null != entry.region)
            regions.add(entry.region);

        BarcodeCandidate candidate = new BarcodeCandidate(hits.result);
        CandidateUtils.fillCandidate(candidate, regions);
        // ratioX, ratioY and rank come from the row regions only, excluding the edge region.
        // filterResults judges the candidate on these.
        candidate.ratioX = CandidateUtils.averageRatio(hits.regions);
        candidate.ratioY = CandidateUtils.minRatio(hits.regions);
        candidate.rank = CandidateUtils.averageRightBound(hits.regions);
        return candidate;
    }

    /**
     * Carries its own duplicate of the stages and the line parameters for the workers.
     */
    protected static class ScanTask extends BarcodeScanStrategy.ScanTask {

        public ScanTask(BarcodeScanStrategy p1, GenericList<ScanRegion> p2, ByteBitmap p3, BaseDecodeType codes, DecodeOptions p4, RecognitionParams p5, GenericList<ChecksumStage> p6, int[] p7) {
            super(p1, p2, p3, codes, p4, p5);
            this.stages = ChecksumStage.duplicateAll(p6);
            this.indices = TypeUtils.castTo(ArrayHelper.wrap(p7).toArray(), int[].class);
        }

        protected GenericList<ChecksumStage> stages;

        protected int[] indices;

        @Override
        public void run(WorkerSlot p1) {
            ReducedScanDecoder closureCopy;
            GenericList<ChecksumStage> decs;
            // Each worker takes its own owner.duplicate() and stage list under the slot lock, so
            // decodeLines, which changes the settings and step fields, runs on the object the
            // worker got from duplicate.
            synchronized (p1.lock) {
                closureCopy = (ReducedScanDecoder) this.owner.duplicate();
                decs = ChecksumStage.duplicateAll(stages);
            }
            GenericList<BarcodeCandidate> found = new GenericList<BarcodeCandidate>();
            // Workers stride through the regions: with 3 workers, the one with index 1 takes
            // regions 1, 4, 7 and so on.
            for (int index = p1.index; index < this.segments.size(); index += p1.count) {
                found.addAll(closureCopy.decodeLines(this.segments.get(index), this.image, this.decodeType,
                        this.options, this.settings,
                        indices, decs));
            }
            // Results are gathered locally and added to the shared list once, under the lock.
            synchronized (p1.lock) {
                this.results.addAll(found);
            }
        }

    }

    protected static class ScanResult {

        public GenericList<ScanRegion> regions = new GenericList<ScanRegion>();

        public ChecksumStage.StageResult result = null;

        /**
         * Puts the given regions into a fresh list and keeps the stage result, which is null when
         * decoding failed.
         */
        public ScanResult(GenericList<ScanRegion> p1, ChecksumStage.StageResult p2) {
            regions = new GenericList<ScanRegion>();
            regions.addAll(p1);
            result = p2;
        }
    }

    /**
     * valid tells whether the traced edge passed the mergeability check; region is null when
     * nothing was traced.
     */
    protected static class EdgeResult {

        public boolean valid = false;

        public ScanRegion region = null;

        public EdgeResult(boolean p1, ScanRegion p2) {
            valid = p1;
            region = p2;
        }
    }

    /**
     * Tries five strategies in a fixed order, two of them the standard 2 of 5 decoder with its
     * default and IATA layouts, keeping each whose supports accepts format; the list is empty if
     * none does.
     */
    public static GenericList<DecodeStrategy> computeDecoders(BaseDecodeType format) {

        DecodeStrategy tuple;
        GenericList<DecodeStrategy> decoders = new GenericList<DecodeStrategy>();

        tuple = (new MsiStrategy());
        if (tuple.supports(format)) {
            decoders.add(tuple);
        }

        tuple = (new Standard2Of5Decoder());
        if (tuple.supports(format)) {
            decoders.add(tuple);
        }

        tuple = (new Standard2Of5Decoder(Standard2Of5Layout.IATA));
        if (tuple.supports(format)) {
            decoders.add(tuple);
        }

        tuple = (new DataLogic2Of5Reader());
        if (tuple.supports(format)) {
            decoders.add(tuple);
        }

        tuple = (new Code11Factory());
        if (tuple.supports(format)) {
            decoders.add(tuple);
        }

        return decoders;
    }

}
