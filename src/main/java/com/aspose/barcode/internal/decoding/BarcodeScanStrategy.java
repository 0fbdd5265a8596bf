/*
 * Grows a detected barcode region into its neighbours and decodes bar-width sequences. The trace
 * helpers build a search area beside a region and scan lines across it. They filter and sort the
 * runs found, group them into line segments and turn the best group into the next ScanRegion.
 * traceSequence and traceSequenceRetry repeat this step by step, so each new region becomes the
 * base for the next search. Width arrays go to a list of checksum decoders tried from last to
 * first. ScanTask runs per-segment work through the shared parallel executor and collects what its
 * run implementations produce.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.SearchArea;

/**
 * Subclasses supply the decoder list through createDecoders and the per-task work through
 * ScanTask.run.
 */
abstract class BarcodeScanStrategy extends DecodeStrategy {
    /**
     * Thin pass-through to SymbolBuilder.buildElements, so subclasses can reach chain building
     * through this base.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> buildChains(
            com.aspose.barcode.internal.collections.GenericList<ScanCandidate> input,
            ByteBitmap image, DecodeStrategy owner, RecognitionParams settings) {
        return SymbolBuilder.buildElements(input, image, owner, settings);
    }

    /**
     * Returns the first non-null result, tried in reverse list order, so the decoder added last
     * has priority. Returns null when the list is empty or every decoder returns null.
     */
    protected static ChecksumStage.StageResult decodeWithDecoders(
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage> decoders,
            Integer[] widths, BaseDecodeType type, DecodeOptions options) {
        // Counts down from the last index, so with decoders [A, B, C] the order is C, then B, then
        // A.
        for (int i = decoders.size() - 1; 0 <= i; i--) {
            ChecksumStage.StageResult result = decoders.get(i).decode(widths, type, options);
            if (null != result) {
                return result;
            }
        }
        return null;
    }

    // Copies the list and replaces its last (after) or first element with the edge.
    protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> insertEdge(
            com.aspose.barcode.internal.collections.GenericList<ScanRegion> list, ScanRegion edge, boolean after) {
        // Capacity equals the input size because one element is swapped rather than added. When
        // edge is non-null the list must not be empty, since removeAt is then called on it.
        com.aspose.barcode.internal.collections.GenericList result =
                new com.aspose.barcode.internal.collections.GenericList(list.size());
        // A null edge yields a plain copy, so callers can pass an optional edge without checking
        // it.
        if (null == edge) {
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
            return result;
        }
        if (after) {
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
            result.removeAt(result.size() - 1);
            result.add(edge);
        } else {
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
            result.removeAt(0);
            // The first element is removed before the edge is inserted at index 0, so the size
            // stays unchanged.
            result.insertAt(0, edge);
        }
        return result;
    }

    /**
     * With after true the edge is put in front of the copied elements, otherwise behind them. For
     * example [A, B] gives [E, A, B] or [A, B, E]. A null edge gives a plain copy, so the size
     * grows by one only when edge is non-null.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> appendEdge(
            com.aspose.barcode.internal.collections.GenericList<ScanRegion> list, ScanRegion edge, boolean after) {
        com.aspose.barcode.internal.collections.GenericList result =
                new com.aspose.barcode.internal.collections.GenericList(list.size() + 1);
        if (null == edge) {
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
            return result;
        }
        if (after) {
            result.add(edge);
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
        } else {
            result.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) list);
            result.add(edge);
        }
        return result;
    }

    /**
     * Scans a band beside region in the direction set by extendUp and hands the sorted runs to
     * traceFromRuns. The local step (10) is passed as its radius, radius as its flags and dense as
     * its tolerant switch.
     */
    protected static ScanRegion traceLine(
            ScanRegion region, ByteBitmap image, DecodeStrategy owner,
            int rule, boolean extendUp, float scale, int radius, boolean dense) {
        float step = 10.0F;
        // The slack is 10% of leftBound, kept within 5..40. For example leftBound 100 gives 10,
        // and leftBound 20 gives 2, which is raised to 5.
        float leftSlack = PointGeometry.clamp(region.leftBound * 0.1F, 5.0F, 40.0F);
        float rightSlack = 0.0F;
        float vertSlack = 0.0F;
        // The sweep has a floor of scale. With scale 3, rightBound 2 gives 6, while rightBound 0.5
        // gives 1.5, which is raised to 3.
        float sweep = DecimalMath.max(region.rightBound * scale, scale);
        // Equals leftBound plus the larger of 4*rightBound and 8. For example leftBound 50 and
        // rightBound 3 give max(62, 58) = 62.
        float bias = DecimalMath.max(region.leftBound + region.rightBound * 4.0F, region.leftBound + 8.0F);
        float pad0;
        float pad1;
        // extendUp decides which pad is negative, so the sweep lies on the side being extended and
        // the bias on the other.
        if (extendUp) {
            pad0 = -bias; pad1 = sweep;
        } else {
            pad0 = sweep; pad1 = -bias;
        }
        SearchArea neighbors = LineExtender.buildScanArea(region, extendUp, leftSlack, pad0, pad1, step);
        com.aspose.barcode.internal.collections.GenericList pairs =
                PointGeometry.pairEdgePoints(neighbors, 1);
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanned =
                ScanLineBuilder.scanByMode(image, pairs, owner, rule);
        // Runs are ordered by the scan area's orientation before tracing, and the segment
        // collection downstream works on that order.
        scanned = SegmentSorter.sortByOrientation(scanned, neighbors);
        return traceFromRuns(region, image, owner, extendUp, scanned, step, radius, dense);
    }

    /**
     * Turns scanned runs into a new region next to region, or returns null when no line group
     * survives filtering. In tolerant mode, runs first pass a modulo filter keyed on region.length
     * and flags.
     */
    protected static ScanRegion traceFromRuns(
            ScanRegion region, ByteBitmap image, DecodeStrategy owner,
            boolean extendUp, com.aspose.barcode.internal.collections.GenericList<ScanCandidate> runs,
            float radius, int flags, boolean tolerant) {
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> modFiltered = runs;
        if (tolerant) {
            modFiltered = ElementFilter.filterByModulo(runs, region.length.intValue(), flags);
        }
        // Keeps runs matching the region's leftBound/rightBound ratio within factors 0.8..1.3. The
        // last bound is 3*rightBound with a floor of 15, so rightBound 4 gives 15 and rightBound
        // 10 gives 30.
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> ranged =
                ElementFilter.filterByRange(modFiltered,
                        region.leftBound / region.rightBound, region.leftBound,
                        0.8F, 1.3F, 3.0F,
                        DecimalMath.max(region.rightBound * 3.0F, 15.0F));

        // Both tolerances scale with rightBound and have floors. rightBound 4 gives slop 1 and gap
        // 6, while rightBound 1 gives slop 0.5 and gap 3.
        float slop = DecimalMath.max(region.rightBound * 0.25F, 0.5F);
        float gap = DecimalMath.max(region.rightBound * 1.5F, 3.0F);

        com.aspose.barcode.internal.collections.GenericList segments =
                LineExtender.collectSegments(region, ranged, !extendUp, extendUp, slop, gap, radius);
        com.aspose.barcode.internal.collections.GenericList grouped = SegmentGrouper.traceLines(segments,
                new SegmentGrouper.DefaultParams());
        grouped = ElementFilter.filterByMinimumPoints(grouped, new ElementFilter.Options());
        // Geometry is processed for every surviving group before the emptiness check, and
        // buildRegion receives the processed groups.
        ScanGeometry.processAll(grouped, image, 0);
        if (grouped.size() <= 0) {
            return null;
        }
        return LineExtender.buildRegion(region, image, segments, grouped, !extendUp, extendUp, slop, radius, 0.0F);
    }

    /**
     * Like traceFromRuns but with no modulo filter, a lower ratio bound of 0.7 and segments
     * collected in one direction. Tolerant mode uses default grouping plus wide grouping, and
     * strict mode uses narrow grouping only. shift is passed on to buildRegion.
     */
    protected static ScanRegion traceSingle(
            ScanRegion region, ByteBitmap image, DecodeStrategy owner,
            boolean downward, com.aspose.barcode.internal.collections.GenericList<ScanCandidate> candidates,
            float radius, boolean tolerant, float shift) {
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> ranged =
                ElementFilter.filterByRange(candidates,
                        region.leftBound / region.rightBound, region.leftBound,
                        0.7F, 1.3F, 3.0F,
                        DecimalMath.max(region.rightBound * 3.0F, 15.0F));

        float slop = DecimalMath.max(region.rightBound * 0.25F, 0.5F);
        float gap = DecimalMath.max(region.rightBound * 1.5F, 3.0F);

        com.aspose.barcode.internal.collections.GenericList segments =
                LineExtender.collectDirectedSegments(region, ranged, downward, slop, gap, radius);
        SegmentGrouper.GroupingParams params;
        if (tolerant) {
            params = new SegmentGrouper.DefaultParams();
        } else {
            params = new SegmentGrouper.NarrowParams();
        }
        com.aspose.barcode.internal.collections.GenericList grouped =
                SegmentGrouper.traceLines(segments, params);
        grouped = ElementFilter.filterByMinimumPoints(grouped, new ElementFilter.Options());
        // Tolerant mode also groups the same segments with wide parameters and appends those
        // groups. The merged list is then passed through groupByIdentity before geometry is
        // processed.
        if (tolerant) {
            com.aspose.barcode.internal.collections.GenericList wider =
                    SegmentGrouper.traceLines(segments, new SegmentGrouper.WideParams());
            wider = ElementFilter.filterByMinimumPoints(wider, new ElementFilter.Options());
            grouped.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) wider);
            grouped = ElementFilter.groupByIdentity(grouped);
        }
        ScanGeometry.processAll(grouped, image, 0);
        if (grouped.size() <= 0) {
            return null;
        }
        // downward is passed for both direction arguments, so buildRegion works on one side only.
        return LineExtender.buildRegion(region, image, segments, grouped, downward, downward, slop, radius, shift);
    }

    /**
     * Walks from origin region by region: each traced region becomes the base for the next search.
     * The origin itself is never in the result. With alternate true, new regions are appended;
     * otherwise they are prepended, so the list stays in spatial order. The walk stops when
     * tracing fails, when the new region's length is a key of rules, or when maxCount (if
     * positive) is reached.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> traceSequence(
            ScanRegion origin, ByteBitmap image, DecodeStrategy owner,
            boolean alternate, float tolerance, float spacing, boolean tolerant,
            com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> rules, int maxCount) {
        com.aspose.barcode.internal.collections.GenericList<ScanRegion> found =
                new com.aspose.barcode.internal.collections.GenericList();
        ScanRegion current = origin;
        while (null != current) {
            float step = 10.0F;
            // Tolerant mode searches wider. With rightBound 4, tolerant gives clamp(9.6, 5, 40) =
            // 9.6, and strict gives clamp(6, 2, 15) = 6.
            float leftSlack = tolerant
                    ? PointGeometry.clamp(current.rightBound * 2.4F, 5.0F, 40.0F)
                    : PointGeometry.clamp(current.rightBound * 1.5F, 2.0F, 15.0F);
            float rightSlack = 0.0F;
            float vertSlack = 0.0F;
            // The first step uses tolerance as the distance factor, and every later step uses
            // spacing.
            float anchor = found.size() <= 0 ? tolerance : spacing;
            // Example: rightBound 2, anchor 3 and leftBound 40 give edge 46. The pad is then
            // max(46, 40 + 3) = 46.
            float edge = current.rightBound * anchor + current.leftBound;
            float sweep = DecimalMath.max(current.rightBound * 1.5F, 2.5F);
            float cutoff = 0.8F;

            float pad0;
            float pad1;
            // alternate picks which side gets the forward reach and which gets the short backward
            // sweep.
            if (alternate) {
                pad0 = -sweep;
                pad1 = DecimalMath.max(edge, current.leftBound + anchor);
            } else {
                pad0 = DecimalMath.max(edge, current.leftBound + anchor);
                pad1 = -sweep;
            }
            // The regions found so far are passed in, together with cutoff 0.8 and 3, when the
            // next search area is built.
            SearchArea slot = LineExtender.buildNeighborArea(current, alternate, found, leftSlack, pad0, pad1, step,
                    cutoff, 3);
            com.aspose.barcode.internal.collections.GenericList pairs =
                    PointGeometry.pairEdgePoints(slot, 1);
            com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanned =
                    ScanLineBuilder.scanMultiDda(image, pairs, owner, true);
            scanned = SegmentSorter.sortByOrientation(scanned, slot);

            ScanRegion next = traceSingle(current, image, owner, alternate, scanned, step, tolerant, 0.0F);
            if (null == next) {
                break;
            }
            if (alternate) {
                found.add(next);
            } else {
                found.insertAt(0, next);
            }
            current = next;
            // The rules check comes after the region is stored, so the region whose length matched
            // is still included in the result.
            if (null != rules && rules.containsKey(current.length)) {
                break;
            }
            // A maxCount of zero or less never stops the loop, so the walk runs until tracing
            // fails or a rules key matches.
            if (0 < maxCount && maxCount <= found.size()) {
                break;
            }
        }
        return found;
    }

    /**
     * Same walk as traceSequence, with three differences. Lines are scanned with rule. Tolerant
     * mode adds candidates from scoreCandidates. A failed step in tolerant mode is retried once
     * over a wider area before the walk stops. shift goes to every traceSingle call.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<ScanRegion> traceSequenceRetry(
            ScanRegion origin, ByteBitmap image, DecodeStrategy owner,
            int rule, boolean alternate, float tolerance, float spacing, boolean tolerant,
            com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> rules, int maxCount,
            float shift) {
        com.aspose.barcode.internal.collections.GenericList<ScanRegion> found =
                new com.aspose.barcode.internal.collections.GenericList();
        ScanRegion current = origin;
        while (null != current) {
            float step = 10.0F;
            float leftSlack = tolerant
                    ? PointGeometry.clamp(current.rightBound * 2.4F, 5.0F, 40.0F)
                    : PointGeometry.clamp(current.rightBound * 1.5F, 2.0F, 15.0F);
            float rightSlack = 0.0F;
            float vertSlack = 0.0F;
            float anchor = found.size() <= 0 ? tolerance : spacing;
            float edge = current.rightBound * anchor + current.leftBound;
            float sweep = DecimalMath.max(current.rightBound * 1.5F, 2.5F);
            float cutoff = 0.8F;

            float pad0;
            float pad1;
            if (alternate) {
                pad0 = -sweep;
                pad1 = DecimalMath.max(edge, current.leftBound + anchor);
            } else {
                pad0 = DecimalMath.max(edge, current.leftBound + anchor);
                pad1 = -sweep;
            }
            SearchArea slot = LineExtender.buildNeighborArea(current, alternate, found, leftSlack, pad0, pad1, step,
                    cutoff, 3);
            com.aspose.barcode.internal.collections.GenericList pairs =
                    PointGeometry.pairEdgePoints(slot, 1);
            com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanned =
                    ScanLineBuilder.scanByMode(image, pairs, owner, rule);
            scanned = SegmentSorter.sortByOrientation(scanned, slot);

            // Extra candidates are taken only in tolerant mode. The result of
            // filterPoints(scanned, extra, 2.1) is appended to scanned, so the original runs are
            // kept.
            if (tolerant) {
                com.aspose.barcode.internal.collections.GenericList<ScanCandidate> extra =
                        scoreCandidates(origin, found, image, current, alternate,
                                rule, owner, 0.5F, 10.0F, 40.0F,
                                pad0, pad1, step);
                if (0 < extra.size()) {
                    com.aspose.barcode.internal.collections.GenericList trimmed =
                            PointFilter.filterPoints(scanned, extra, 2.1F);
                    scanned.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) trimmed);
                }
            }

            ScanRegion next = traceSingle(current, image, owner, alternate, scanned, step, tolerant, shift);
            if (null == next) {
                // Strict mode stops at the first failed step and does no retry.
                if (!tolerant) {
                    break;
                }
                // The retry widens the slack to 8*rightBound within 10..40, for example rightBound
                // 3 gives 24. It passes 2 instead of 3 as the last argument.
                SearchArea wide = LineExtender.buildNeighborArea(current, alternate, found,
                        PointGeometry.clamp(current.rightBound * 8.0F, 10.0F, 40.0F),
                        pad0, pad1, step, cutoff, 2);
                com.aspose.barcode.internal.collections.GenericList widePairs =
                        PointGeometry.pairEdgePoints(wide, 1);
                com.aspose.barcode.internal.collections.GenericList<ScanCandidate> wideScanned =
                        ScanLineBuilder.scanByMode(image, widePairs, owner, rule);
                wideScanned = SegmentSorter.sortByOrientation(wideScanned, wide);
                next = traceSingle(current, image, owner, alternate, wideScanned, step, tolerant, shift);
                // If the wide retry also fails, the walk ends and the regions found so far are
                // returned.
                if (null == next) {
                    break;
                }
            }
            if (alternate) {
                found.add(next);
            } else {
                found.insertAt(0, next);
            }
            current = next;
            if (null != rules && rules.containsKey(current.length)) {
                break;
            }
            if (0 < maxCount && maxCount <= found.size()) {
                break;
            }
        }
        return found;
    }

    // Scans an extra area only when the current edge is short relative to the regions found so far.
    protected static com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scoreCandidates(
            ScanRegion seed, com.aspose.barcode.internal.collections.GenericList<ScanRegion> found,
            ByteBitmap image, ScanRegion current, boolean alternate, int rule,
            DecodeStrategy owner, float tolerance, float spacing, float max,
            float pad0, float pad1, float radius) {
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> accepted =
                new com.aspose.barcode.internal.collections.GenericList();
        // sum is the longest top or bottom edge length among the seed and all regions found so
        // far.
        double sum = DecimalMath.maxDouble(
                com.aspose.barcode.internal.vision.Geometry.distance(
                        seed.topLine.start.toPointF(), seed.topLine.end.toPointF()),
                com.aspose.barcode.internal.vision.Geometry.distance(
                        seed.bottomLine.start.toPointF(), seed.bottomLine.end.toPointF()));
        for (int n = 0; n < found.size(); n++) {
            ScanRegion prev = found.get(n);
            sum = DecimalMath.maxDouble(sum, com.aspose.barcode.internal.vision.Geometry.distance(
                    prev.topLine.start.toPointF(), prev.topLine.end.toPointF()));
            sum = DecimalMath.maxDouble(sum, com.aspose.barcode.internal.vision.Geometry.distance(
                    prev.bottomLine.start.toPointF(), prev.bottomLine.end.toPointF()));
        }
        // Measures the current region's leading edge: its bottom line when alternate, otherwise
        // its top line.
        double step;
        if (alternate) {
            step = com.aspose.barcode.internal.vision.Geometry.distance(
                    current.bottomLine.start.toPointF(), current.bottomLine.end.toPointF());
        } else {
            step = com.aspose.barcode.internal.vision.Geometry.distance(
                    current.topLine.start.toPointF(), current.topLine.end.toPointF());
        }
        // Returns an empty list unless the current edge is both short relative to the longest edge
        // and short in absolute length. With the caller's values (0.5, 10, 40), a longest edge of
        // 60 and a current edge of 8 give 0.13 <= 0.5 and 8 <= 10, so the scan goes ahead.
        if (tolerance < step / sum) {
            return accepted;
        }
        if (spacing < step) {
            return accepted;
        }
        // The slack shrinks as the edge grows, with a floor of 20. For example max 40 and step 8
        // give 32, so 32/2 + 0.9 = 16.9 is passed as the slack.
        float halfSpan = DecimalMath.max(max - (float) step, 20.0F);
        SearchArea last = LineExtender.buildScanArea(current, alternate, halfSpan / 2.0F + 0.9F, pad0, pad1, radius);
        com.aspose.barcode.internal.collections.GenericList pairs =
                PointGeometry.pairEdgePoints(last, 1);
        com.aspose.barcode.internal.collections.GenericList<ScanCandidate> scanned =
                ScanLineBuilder.scanByMode(image, pairs, owner, rule);
        return scanned;
    }

    /**
     * Subclasses return the ordered decoder list. Because decodeWithDecoders walks it backwards,
     * the last entry is tried first.
     */
    protected abstract com.aspose.barcode.internal.collections.GenericList<ChecksumStage> createDecoders(
            BaseDecodeType type);

    /**
     * Keeps candidate order and drops candidates that no decoder accepted, so an empty input gives
     * an empty list.
     */
    protected com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> decodeAll(
            com.aspose.barcode.internal.collections.GenericList<MatchFinder.DecodeMatch> candidates,
            com.aspose.barcode.internal.collections.GenericList<ChecksumStage> decoders,
            BaseDecodeType type, DecodeOptions options) {
        com.aspose.barcode.internal.collections.GenericList<ChecksumStage.StageResult> collected =
                new com.aspose.barcode.internal.collections.GenericList();
        for (int n = 0; n < candidates.size(); n++) {
            MatchFinder.DecodeMatch match = candidates.get(n);
            ChecksumStage.StageResult decoded = decodeEntry(match, decoders, type, options);
            if (null != decoded) {
                collected.add(decoded);
            }
        }
        return collected;
    }

    /**
     * Decodes match.values and copies the match's weights onto the result: meanWeight goes to
     * scaleY and minWeight to scaleX. level is fixed at 1.
     */
    protected ChecksumStage.StageResult decodeEntry(
            MatchFinder.DecodeMatch match, com.aspose.barcode.internal.collections.GenericList<ChecksumStage> decoders,
            BaseDecodeType type, DecodeOptions options) {
        ChecksumStage.StageResult decoded = decodeWithDecoders(decoders, match.values, type, options);
        if (null == decoded) {
            return null;
        }
        decoded.scaleY = match.meanWeight;
        decoded.scaleX = match.minWeight;
        decoded.level = 1;
        return decoded;
    }

    /**
     * Holds the inputs that a parallel work item needs: the owner, segments, image, decode type,
     * options and settings.
     */
    protected static abstract class ScanTaskBase implements WorkAction {
        protected BarcodeScanStrategy owner;
        protected com.aspose.barcode.internal.collections.GenericList<ScanRegion> segments;
        protected ByteBitmap image;
        protected BaseDecodeType decodeType;
        protected DecodeOptions options;
        protected RecognitionParams settings;

        public ScanTaskBase(BarcodeScanStrategy owner,
                com.aspose.barcode.internal.collections.GenericList<ScanRegion> segments,
                ByteBitmap image, BaseDecodeType decodeType,
                DecodeOptions options, RecognitionParams settings) {
            // Each task keeps the result of owner.duplicate() instead of the caller's instance. It
            // also builds its own segment list, so later changes to the caller's list do not reach
            // the task. image, options and settings are held by reference.
            this.owner = (BarcodeScanStrategy) owner.duplicate();
            this.segments = new com.aspose.barcode.internal.collections.GenericList();
            this.segments.addRange((com.aspose.barcode.internal.collections.GenericEnumerable) segments);
            this.image = image;
            this.decodeType = decodeType;
            this.options = options;
            this.settings = settings;
        }

        /**
         * Used as the work count passed to the executor in collectResults.
         */
        protected int segmentCount() {
            return segments.size();
        }

        @Override
        public abstract void run(WorkerSlot ws);
    }

    /**
     * Adds a public results list that run implementations can append to.
     */
    protected static abstract class ScanTask extends ScanTaskBase {
        public com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> results =
                new com.aspose.barcode.internal.collections.GenericList();

        public ScanTask(BarcodeScanStrategy owner,
                com.aspose.barcode.internal.collections.GenericList<ScanRegion> segments,
                ByteBitmap image, BaseDecodeType decodeType,
                DecodeOptions options, RecognitionParams settings) {
            super(owner, segments, image, decodeType, options, settings);
        }

        /**
         * Resets results on every call, so results from an earlier call are not carried over. With
         * no segments the executor is not called and an empty list is returned. Otherwise
         * executeWith receives the segment count and this task, and the list is returned once that
         * call comes back.
         */
        public com.aspose.barcode.internal.collections.GenericList<BarcodeCandidate> collectResults() {
            this.results = new com.aspose.barcode.internal.collections.GenericList();
            if (this.segments.size() <= 0) {
                return this.results;
            }
            int count = segmentCount();
            ParallelExecutor.shared.executeWith(count, this);
            return this.results;
        }
    }
}
