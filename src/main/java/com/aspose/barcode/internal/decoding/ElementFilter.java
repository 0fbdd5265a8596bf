/*
 * Narrows lists of scan regions and scan candidates by geometric size, ratio, width and
 * module-count rules, removes equivalent duplicate regions, and validates regions against the
 * bitmap. Each list filter builds a new list in input order and does not modify the list it reads.
 * The bitmap checks go through ParallelFilter, which spreads the regions over ParallelExecutor
 * workers and calls isMergeable or isMergeableStrict for each one. Both of those derive a step
 * from StepCalculator and hand their limits to ScanValidator. isQuietZoneValid reads the run list
 * on one side of a candidate to judge how white its margin is.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.PointMath;
import java.util.Objects;

class ElementFilter 
{
    /**
     * Keeps regions whose longer edge, top line or bottom line, reaches min(max, rightBound * min)
     * as tested by isWithinSpan; for example rightBound 3, min 20 and max 50 give a threshold of
     * 50, so an edge of 55 passes and one of 45 is dropped.
     */
    public static GenericList<ScanRegion> filterByBounds(GenericList<ScanRegion> items, float min, float max) 
    {
        GenericList<ScanRegion> filtered = new GenericList<ScanRegion>();

        for (int i = 0; i < items.size(); i++) 
        {
            if (isWithinSpan(items.get(i), min, max))
                filtered.add(items.get(i));
        }

        return filtered;
    }

    public static GenericList<ScanRegion> filterByMinHeight(GenericList<ScanRegion> items, float threshold)
    {
        GenericList<ScanRegion> filtered = new GenericList<ScanRegion>();
        for (int i = 0; i < items.size(); i++)
        {
            ScanRegion item = items.get(i);
            // Equality passes, so an item whose ratio exactly equals threshold is kept.
            if (threshold <= item.ratio)
                filtered.add(item);
        }
        return filtered;
    }

    /**
     * Drops regions with fewer candidates than params.margin, which Options sets to 4 by default.
     */
    public static GenericList<ScanRegion> filterByMinimumPoints(GenericList<ScanRegion> items, Options params)
    {
        GenericList<ScanRegion> filtered = new GenericList<ScanRegion>();
        for (int i = 0; i < items.size(); i++)
        {
            ScanRegion item = items.get(i);
            if (hasMinimumPoints(item, params))
                filtered.add(item);
        }

        return filtered;
    }

    public static GenericList<ScanCandidate> filterByModulo(GenericList<ScanCandidate> items, int modValue, int divisor)
    {
        GenericList<ScanCandidate> out = new GenericList<ScanCandidate>();
        // Items match when moduleCount and modValue leave the same remainder. A divisor of 0
        // throws ArithmeticException. Java's remainder keeps the sign, so a moduleCount of -1 with
        // divisor 3 gives -1, not 2, and will not match a modValue of 2.
        int divvalue = modValue % divisor;
        for (int i = 0; i < items.size(); i++)
        {
            ScanCandidate item = items.get(i);
            int val = item.moduleCount % divisor;
            if (divvalue == val)
                out.add(item);
        }

        return out;
    }

    /**
     * Removes duplicates and keeps the first region of each equivalent set, in input order. The
     * map is keyed by region length and only kept regions are added to it, so each later region is
     * compared only against earlier survivors of the same length.
     */
    public static GenericList<ScanRegion> groupByIdentity(GenericList<ScanRegion> source) 
    {
        GenericList<ScanRegion> filtered = new GenericList<ScanRegion>();
        Dictionary<Integer, GenericList<ScanRegion>> map = new Dictionary<Integer, GenericList<ScanRegion>>();
        for (int i = 0; i < source.size(); i++)
        {
            ScanRegion region = source.get(i);
            if (containsEquivalent(map, region))
                continue;

            filtered.add(region);
            // tryGet reports through a one-element array; when the key is missing, a new list is
            // created and stored before the region is added to it.
            GenericList<ScanRegion>[] Ref_equCodes = new GenericList[]{ null };
            boolean missing = !map.tryGet(region.length, Ref_equCodes);
            GenericList<ScanRegion> equCodes = Ref_equCodes[0];
            if (missing)
            {
                equCodes = new GenericList<ScanRegion>();
                map.put(region.length, equCodes);
            }
            equCodes.add(region);
        }

        return filtered;
    }

    public static GenericList<ScanCandidate> filterByRange(GenericList<ScanCandidate> items, float wMin, float wMax, float lowScale, float highScale, float minSuppress, float maxSuppress)
    {
        // The lower ratio bound is max(wMax * lowScale, wMax - minSuppress) capped at wMax -
        // maxSuppress, and the upper bound is min(wMax * highScale, wMax + minSuppress) raised to
        // at least wMax + maxSuppress. With wMax 10, scales 0.8 and 1.2, minSuppress 1 and
        // maxSuppress 3, lower is min(max(8, 9), 7) = 7 and upper is max(min(12, 11), 13) = 13.
        return filterByRatioRange(items, wMin, DecimalMath.min(DecimalMath.max(wMax * lowScale, wMax - minSuppress), wMax - maxSuppress), DecimalMath.max(DecimalMath.min(wMax * highScale, wMax + minSuppress), wMax + maxSuppress));
    }

    public static GenericList<ScanCandidate> filterByScaledRange(GenericList<ScanCandidate> items, float wMin, float lowScale, float highScale)
    {
        // The window around wMin takes the tighter of the scaled and fixed margins: wMin 10 with
        // scales 0.7 and 1.3 gives a lower bound of max(7, 8) = 8 and an upper bound of min(13,
        // 13) = 13.
        return filterByWidthRange(items, DecimalMath.max(wMin * lowScale, wMin - 2.0f), DecimalMath.min(wMin * highScale, wMin + 3.0f));
    }

    public static GenericList<ScanCandidate> filterByAspectRatio(GenericList<ScanCandidate> items, float minGrainSize, float compactness) 
    {
        GenericList<ScanCandidate> filtered = new GenericList<ScanCandidate>();

        for (int i = 0; i < items.size(); i++) 
        {
            ScanCandidate region = items.get(i);
            // A candidate is dropped only when its confidence per bit is below minGrainSize and
            // its score is also below compactness; failing just one of the two tests keeps it.
            if (!(region.confidence / region.bitCount < minGrainSize && region.score < compactness))
                filtered.add(region);
        }

        return filtered;
    }

    public static GenericList<ScanCandidate> filterByRatioRange(GenericList<ScanCandidate> items, float wMin, float lowerBound, float upperBound)
    {
        GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
        for (int i = 0; i < items.size(); i++)
        {
            ScanCandidate item = items.get(i);
            // Evaluated as (confidence / bitCount) * wMin; the item is kept when this value lies
            // within lowerBound and upperBound, both ends included.
            float bound = item.confidence / item.bitCount*wMin;
            if (!(bound < lowerBound || upperBound < bound))
                result.add(item);
        }

        return result;
    }

    public static GenericList<ScanCandidate> filterByWidthRange(GenericList<ScanCandidate> items, float lowerBound, float upperBound) 
    {
        GenericList<ScanCandidate> result = new GenericList<ScanCandidate>();
        for (int i = 0; i < items.size(); i++) {
            ScanCandidate item = items.get(i);
            // Here confidence itself is compared against the bounds, both ends included, with no
            // per-bit scaling.
            if (!(item.confidence < lowerBound || upperBound < item.confidence))
                result.add(item);
        }

        return result;
    }

    // Keeps the regions that pass the white-strictly check, validating them in parallel
    public static GenericList<ScanRegion> mergeElements(GenericList<ScanRegion> input, ByteBitmap target, boolean useInversion, int minimumLength)
    {
        ParallelFilter filter = new ParallelFilter(input, target, useInversion, minimumLength, 0, ParallelFilter.FilterMode.WHITE_STRICTLY);
        return filter.execute();
    }

    /**
     * Same as mergeElementsWithStep with a minimum height of 0.
     */
    public static GenericList<ScanRegion> mergeElementsDefault(GenericList<ScanRegion> input, ByteBitmap target, boolean useInversion, int minimumLength)
    {
        return mergeElementsWithStep(input, target, useInversion, minimumLength, 0);
    }

    // Keeps the regions that pass the white-with-gradient check, validating them in parallel
    public static GenericList<ScanRegion> mergeElementsWithStep(GenericList<ScanRegion> input, ByteBitmap target, boolean useInversion, int minimumLength, int minimumHeight)
    {
        ParallelFilter filter = new ParallelFilter(input, target, useInversion, minimumLength, minimumHeight, ParallelFilter.FilterMode.WHITE_WITH_GRADIENT);
        return filter.execute();
    }

    public static GenericList<ScanRegion> filterBySize(GenericList<ScanRegion> items, float wjlimit, float llimit) 
    {
        GenericList<ScanRegion> filtered = new GenericList<ScanRegion>();

        for (int i = 0; i < items.size(); i++) 
        {
            ScanRegion region = items.get(i);
            // Drops a region only when rightBound is below wjlimit and ratio is below llimit at
            // the same time.
            if (!(region.rightBound < wjlimit && region.ratio < llimit))
                filtered.add(region);
        }
        return filtered;
    }

    // Validates the region's pattern using limits scaled by its module width
    public static boolean isMergeableStrict(ScanRegion region, ByteBitmap target, boolean useInversion, int expectedLength, int expectedHeight) 
    {
        // Both distance limits equal expectedLength * rightBound, raised to at least 150:
        // expectedLength 100 with rightBound 2 gives 200, while rightBound 1 gives 150.
        float minPointDist = DecimalMath.max(expectedLength * region.rightBound, 150.0f);
        float minNoiseThreshold = DecimalMath.max(expectedLength * region.rightBound, 150.0f);
        int step = StepCalculator.computeStepForElement(40, region);

        // The height limit passed on is expectedHeight * rightBound + 1.
        return ScanValidator.matchesPatternShort(region, target, useInversion, expectedHeight * region.rightBound + 1, minPointDist, minNoiseThreshold, step);
    }

    /**
     * Same test as isWithinSpan: the longer of the top and bottom line lengths must reach min(max,
     * rightBound * min).
     */
    public static boolean isWithinBounds(ScanRegion region, float min, float max) 
    {
        double dist = DecimalMath.max(PointMath.distance(region.topLine.start.toPoint(), region.topLine.end.toPoint()), PointMath.distance(region.bottomLine.start.toPoint(), region.bottomLine.end.toPoint()));
        return DecimalMath.min(max, region.rightBound * min) <= dist;
    }

    public static boolean isWithinSpan(ScanRegion region, float source, float target)
    {
        double distance = DecimalMath.max(PointMath.distance(region.topLine.start.toPoint(), region.topLine.end.toPoint()), PointMath.distance(region.bottomLine.start.toPoint(), region.bottomLine.end.toPoint()));
        return DecimalMath.min(target, region.rightBound * source) <= distance;
    }

    // Validates the region against the histogram threshold using limits scaled by its module width
    public static boolean isMergeable(ScanRegion region, ByteBitmap target, boolean useInversion, int expectedLength, int expectedHeight)
    {
        float targetScale = 0.8f;
        float sourceScale = region.rightBound;
        float initialOffset = 1.0f;
        float minLength = 150.0f;
        // The length limit is max(expectedLength * rightBound, 150) minus 1, so expectedLength 100
        // with rightBound 2 gives 199, and a small product gives 149.
        float maxLength = DecimalMath.max(expectedLength * sourceScale, minLength) - 1.0f;
        // The step comes from the region's longer edge with a base unit of 40, as StepCalculator
        // computes it.
        int step = StepCalculator.computeStepForElement(40, region);
        
        return ScanValidator.matchesHistogramThreshold(region, target, useInversion, expectedHeight * sourceScale + initialOffset, maxLength, targetScale, step); 
    }

    // Checks that the region holds at least the configured number of candidates
    public static boolean hasMinimumPoints(ScanRegion region, Options options)
    {
        if (region.candidates.size() < options.margin)
            return false;

        return true;
    }

    public static boolean isQuietZoneValid(ScanCandidate group, GenericList<BitmapUtils.Run> runs, boolean useInversion, float minPixelSize, float blackWhiteRatio)
    {
        // A candidate that starts at the first run has nothing before it to measure and passes.
        // Otherwise, if no run length is collected the check still passes; if some is, the white
        // share must reach blackWhiteRatio, so 12 white out of 20 gives 0.6.
        if (group.startIndex != 0)
        {
            int white = 0;
            int black = 0;
            // Padding is the average width per bit across the candidate times minPixelSize; a span
            // of 200 over 100 bits with minPixelSize 10 needs 20 of run length.
            float padding = (float)DecimalMath.abs(group.rightPoint.getX() - group.leftPoint.getX()) / group.bitCount * minPixelSize;

            // Compute the size for the white space
            // at the start of barcode, if applicable
            if (!useInversion)
            {
                // Walks backward from the run before startIndex and adds run lengths until their
                // sum reaches padding; the stop test runs before each add, so the last run may
                // overshoot it.
                for (int i = group.startIndex - 1; i >= 0; i--)
                {
                    // If bigger computed size, break
                    if (padding <= white + black)
                        break;

                    // Runs for which TypeUtils.extractBits of the color with 6 returns zero count
                    // as black; all others count as white.
                    if (0 == TypeUtils.extractBits(Byte.valueOf(runs.get(i).color), 6))
                        black = black + runs.get(i).length;
                    else
                        white = white + runs.get(i).length;
                }
            }
            else
            {
                // With inversion, the walk goes forward from the run after startIndex instead,
                // using the same stop and color rules.
                for (int i = group.startIndex + 1; i < runs.size(); i++)
                {
                    // If bigger computed size, break
                    if (padding <= white + black)
                        break;

                    if (0 == TypeUtils.extractBits(Byte.valueOf(runs.get(i).color), 6))
                        black = black + runs.get(i).length;
                    else
                        white = white + runs.get(i).length;
                }
            }
            // Check proportion
            if (0 < white + black
                && (float)(white) / (white + black) < blackWhiteRatio)
                return false;
        }

        return true;
    }

    /**
     * Returns true on the first region already kept under node.length that has the same
     * decodeType, an equal length and the same candidate count, and for which
     * PointFilter.filterPoints with 0.5 returns an empty list.
     */
    protected static boolean containsEquivalent(Dictionary<Integer, GenericList<ScanRegion>> filter, ScanRegion node)
    {
        GenericList<ScanRegion>[] Ref_equCodes = new GenericList[]{ null };
        if (!filter.tryGet(node.length, Ref_equCodes))
            return false;

        GenericList<ScanRegion> equcodes = Ref_equCodes[0];
        for (int k = 0; k < equcodes.size(); k++)
        {
            ScanRegion ref = equcodes.get(k);
            if (ref.decodeType != node.decodeType)
                continue;

            // Objects.equals compares the boxed lengths by value rather than by reference.
            if (!Objects.equals(ref.length, node.length))
                continue;

            if (ref.candidates.size() != node.candidates.size())
                continue;

            if (PointFilter.filterPoints(ref.candidates, node.candidates, 0.5f).size() <= 0)
                return true;
        }

        return false;
    }

    /**
     * Worker action that checks regions against the bitmap. The constructor's start, offset and
     * count receive the minimum length, the minimum height and the FilterMode that the
     * mergeElements methods pass in.
     */
    protected static class ParallelFilter implements WorkAction
    {
        protected GenericList<ScanRegion> pending;
        protected ByteBitmap scheme;

        protected boolean inverted;
        protected int start;
        protected int offset;
        protected int count;

        public GenericList<ScanRegion> results;

        public ParallelFilter(GenericList<ScanRegion> groups, ByteBitmap scheme, boolean inverted, int start, int offset, int count)
        {
            this.results = new GenericList<ScanRegion>();
            this.pending = new GenericList<ScanRegion>();
            // The regions are held in a list of the filter's own, so the workers never read the
            // caller's list.
            this.pending.addAll((GenericCollection)(groups));
            this.scheme = scheme;
            this.inverted = inverted;
            this.start = start;
            this.offset = offset;
            this.count = count;
        }

        public GenericList<ScanRegion> execute()
        {
            // results is reset on each call, so execute can be repeated; an empty input returns at
            // once without starting any workers.
            this.results = new GenericList<ScanRegion>();
            if (this.pending.size() <= 0)
                return this.results;

            int taskcount = itemCount();
            // One task per region is requested; each worker in run then takes the regions at its
            // index plus multiples of the worker count.
            ParallelExecutor.shared.executeWith(taskcount, this);
            return this.results;
        }

        protected int itemCount(){ return this.pending.size(); }

        @Override
        public void run(WorkerSlot resource)
        {
            // Matches are gathered locally and merged into results in one locked step, so only one
            // worker writes results at a time and its order follows the order in which workers
            // reach the lock.
            GenericList<ScanRegion> localResult = new GenericList<ScanRegion>();
            for (int i = resource.index; i < pending.size(); i += resource.count)
            {
                ScanRegion region = pending.get(i);
                boolean checked = false;
                switch (this.count) 
                {
                    case FilterMode.WHITE_STRICTLY:
                        checked = isMergeable(region, this.scheme, this.inverted, this.start, this.offset);
                        break;
                    case FilterMode.WHITE_WITH_GRADIENT:
                        checked = isMergeableStrict(region, this.scheme, this.inverted, this.start, this.offset);
                        break;
                    // An unrecognised mode falls back to the white-strictly check.
                    default:
                        checked = isMergeable(region, this.scheme, this.inverted, this.start, this.offset);
                        break;
                }
                if (checked)
                    localResult.add(region);
            }

            synchronized (resource.lock)
            {
                this.results.addAll((GenericCollection)(localResult));
            }
        }

        /**
         * Integer mode constants registered with EnumBase under display names; the registered
         * values must stay equal to the constants the switch in run tests.
         */
        static final class FilterMode extends EnumBase
        {
            public static final int WHITE_STRICTLY = 0;
            public static final int WHITE_WITH_GRADIENT = 1;

            static
            {
                register(new PlainEnumDescriptor(FilterMode.class, Integer.class)
                {
                    {
                        addValue("WhiteStrictly", 0L);
                        addValue("WhiteWithGradient", 1L);
                    }
                });
            }

            private FilterMode() { }
        }
    }

    static class Options
    {
        /**
         * Minimum candidate count a region needs to pass hasMinimumPoints.
         */
        public int margin;

        public Options()
        {
            this.margin = 4;
        }
    }
}
