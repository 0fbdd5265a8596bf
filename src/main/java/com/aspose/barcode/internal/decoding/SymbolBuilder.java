/*
 * Builds scan regions from raw candidates in two nested parallel stages. buildElements groups the
 * candidates by type and then by index, and hands the groups to GroupTask. GroupTask workers sort
 * each group by angle, trace it into lines and pass those lines to SymbolTask, which rescans an
 * enlarged quad around each line through buildRefinedElements. GroupTask then sorts the refined
 * candidates again, groups them into regions, drops regions with fewer than four candidates and
 * finalizes them with ScanGeometry.processAll. Each worker in either task uses its own duplicate
 * of the DecodeStrategy and merges its results under the shared lock.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.Quad;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.SearchArea;

class SymbolBuilder {
    
    public static GenericList<ScanRegion> buildElements(GenericList<ScanCandidate> rawGroups, ByteBitmap pixels, DecodeStrategy filter, RecognitionParams cParams) 
    {
        GenericList<GenericList<ScanCandidate>> pixelSets = SegmentGrouper.groupByTypeThenIndex(rawGroups);
        GroupTask task = new GroupTask(pixelSets, pixels, filter, cParams);
        return task.execute();
    }

    public static GenericList<ScanCandidate> buildRefinedElements(ScanRegion source, DecodeStrategy filter, ByteBitmap pixels, boolean vertical, float deviation, float xs, float ys) 
    {
        GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
        // expandQuad is applied once from the top line and once from the bottom line, using
        // deviation and the absolute xs. The two results are aligned into one quad and shrunk by
        // the region's score before scan lines are paired across it.
        com.aspose.barcode.internal.vision.SegmentF eq = PointGeometry.expandQuad(source.topLine, source.bottomLine, source.score, deviation, DecimalMath.abs(xs), false, ys);
        com.aspose.barcode.internal.vision.SegmentF eq2 = PointGeometry.expandQuad(source.bottomLine, source.topLine, source.score, deviation, DecimalMath.abs(xs), false, ys);
        Quad aq = PointGeometry.alignQuad(eq, eq2);

        Quad sq = PointGeometry.shrinkQuad(aq, source.score);
        SearchArea points = new SearchArea(sq);
        GenericList<ScanCandidate> candidates = ScanLineBuilder.scanBresenham(pixels, PointGeometry.pairEdgePoints(points, 1), filter, vertical, 0);
        // Rescanned candidates must share the source's decode type and length, and their
        // confidence must fall in the window filterByScaledRange builds around leftBound, for
        // example 8 to 13 for a leftBound of 10.
        candidates = SegmentGrouper.filterByTypeAndIndex(candidates, source.decodeType, source.length.intValue());
        candidates = ElementFilter.filterByScaledRange(candidates, source.leftBound, 0.7f, 1.3f);
        // If nothing survives, the source's own candidates are returned, so refinement never
        // leaves the line empty.
        if (candidates.size() <= 0)
            result.addAll((GenericCollection)source.candidates);
        else
            result.addAll((GenericCollection)candidates);

        return result;
    }

    protected static class GroupTask implements WorkAction
    {
        protected ByteBitmap scheme;
        protected GenericList<GenericList<ScanCandidate>> groups;
        protected DecodeStrategy provider;
        protected RecognitionParams settings;
        private GenericList<ScanRegion> collected = new GenericList<ScanRegion>();

        public GroupTask(GenericList<GenericList<ScanCandidate>> groups, ByteBitmap scheme, DecodeStrategy provider, RecognitionParams settings)
        {
            this.groups = groups;
            this.scheme = scheme;
            this.provider = provider;
            this.settings = settings;
        }

        /**
         * At least one task is requested, although execute returns early when the group list is
         * empty.
         */
        protected int taskCount(){ return DecimalMath.max(this.groups.size(), 1); }

        public GenericList<ScanRegion> execute()
        {
            this.collected = new GenericList<ScanRegion>();
            if (this.groups.size() <= 0)
                return this.collected;

            int taskcount = taskCount();
            ParallelExecutor.shared.executeWith(taskcount, this);
            return this.collected;
        }

        @Override
        public void run(WorkerSlot resource)
        {
            DecodeStrategy lprovider;
            // duplicate() is called once per worker under the lock, and that instance serves every
            // group the worker handles, so workers do not share the caller's strategy.
            synchronized (resource.lock)
            {
                lprovider = this.provider.duplicate();
            }

            GenericList<ScanRegion> lcollected = new GenericList<ScanRegion>();
            SegmentGrouper.DefaultParams defaultParams = new SegmentGrouper.DefaultParams();
            SegmentGrouper.GroupingParams lineParams = new SegmentGrouper.GroupingParams();
            lineParams.sizeFactor = 0.5f;
            // Both gap limits widen by 2 per retry, so a retryCount of 3 adds 6 to their defaults.
            lineParams.minGap = lineParams.minGap + (float)(this.settings.retryCount * 2);
            lineParams.maxGap = lineParams.maxGap + (float)(this.settings.retryCount * 2);
            lineParams.mergeRatio = 3.0f;

            for (int i = resource.index; i < this.groups.size(); i += resource.count)
            {
                GenericList<ScanCandidate> group = this.groups.get(i);
                group = SegmentSorter.sortByAngle(group);
                GenericList<ScanRegion> points = SegmentGrouper.traceLines(group, lineParams);
                // SymbolTask.execute starts its own parallel run from inside this worker.
                SymbolTask task = new SymbolTask(points, this.scheme, lprovider, this.settings);
                GenericList<ScanCandidate> refined = task.execute();
                refined = SegmentSorter.sortByAngle(refined);
                GenericList<ScanRegion> filtered = SegmentGrouper.groupIntoRegions(refined, defaultParams);
                // Options defaults to a margin of 4, so regions with fewer than four candidates
                // are dropped before geometry processing.
                filtered = ElementFilter.filterByMinimumPoints(filtered, new ElementFilter.Options());
                ScanGeometry.processAll(filtered, this.scheme, 0);
                lcollected.addAll((GenericCollection)(filtered));
            }

            // Each worker merges its regions in one locked step; the order in collected follows
            // the order in which workers reach the lock.
            synchronized (resource.lock)
            {
                this.collected.addAll((GenericCollection) lcollected);
            }
        }
    }

    protected static class SymbolTask implements WorkAction
    {
        protected ByteBitmap scheme;
        protected GenericList<ScanRegion> input;
        protected DecodeStrategy provider;
        protected RecognitionParams settings;
        public GenericList<ScanCandidate> output;

        public SymbolTask(GenericList<ScanRegion> input, ByteBitmap scheme, DecodeStrategy provider, RecognitionParams settings)
        {
            this.output = new GenericList<ScanCandidate>();
            this.input = input;
            this.scheme = scheme;
            this.provider = provider;
            this.settings = settings;
        }

        protected int taskCount(){ return DecimalMath.max(this.input.size(), 1); }

        public GenericList<ScanCandidate> execute()
        {
            this.output = new GenericList<ScanCandidate>();
            if (this.input.size() <= 0)
                return this.output;

            int taskcount = taskCount();
            ParallelExecutor.shared.executeWith(taskcount, this);
            return this.output;
        }
        
        @Override
        public void run(WorkerSlot resource)
        {
            DecodeStrategy lprovider;
            synchronized (resource.lock)
            {
                lprovider = this.provider.duplicate();
            }

            GenericList<ScanCandidate> lresult = new GenericList<ScanCandidate>();
            for (int i = resource.index; i < input.size(); i += resource.count)
            {
                ScanRegion source = this.input.get(i);
                // processLine runs on the line before leftBound and rightBound are read for the
                // limits below.
                ScanGeometry.processLine(source, this.scheme, 0);
                // Deviation grows with module width and retries and is then passed to
                // PointGeometry.clamp with 5 and 40; leftBound 100 with retryCount 2 gives a raw
                // value of 14. Spread is rightBound doubled and passed to clamp with 5 and 20.
                float deviation = PointGeometry.clamp(source.leftBound * 0.1f + 2.0f * (float) this.settings.retryCount, 5.0f, 40.0f);
                float spread = PointGeometry.clamp(source.rightBound * 2.0f, 5.0f, 20.0f);
                GenericList<ScanCandidate> items = buildRefinedElements(source, lprovider, this.scheme, true, deviation, spread, 10.0f);
                lresult.addAll((GenericCollection)(items));
            }

            synchronized (resource.lock)
            {
                this.output.addAll((GenericCollection)(lresult));
            }
        }
    }
}
