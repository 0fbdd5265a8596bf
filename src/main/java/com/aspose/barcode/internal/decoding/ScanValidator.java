/*
 * Decides whether a scan region passes when compared against a band that
 * LineExtender.buildScanArea builds beside it. matchesPattern tries matchesHistogramThreshold
 * first: the grey-level histograms of band and region are summed, a threshold is found on the sum,
 * and the test passes when the band's share above that threshold exceeds a limit. Only if that
 * fails does matchesRatio compare four-bin GradientHistogram statistics of the region line and the
 * band, first by principal direction and then by dominant-bin weight. matchesPatternShort fixes
 * the three limits.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.GeometryMath;
import com.aspose.barcode.internal.vision.GradientHistogram;
import com.aspose.barcode.internal.vision.LineSampler;
import com.aspose.barcode.internal.vision.LineSegment;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.vision.Segment;
import com.aspose.barcode.internal.vision.Thresholding;

class ScanValidator {
    /**
     * Holds the statistics that buildStats produces for one line: a copy of the four-bin
     * histogram, the negated angle of its principal direction, and the number of sampled pixels.
     */
    protected static class ScanStats {
        public float[] histogram = new float[4];
        public double negatedScore = 0;
        public int pixelCount = 0;
    }

    public static boolean matchesPatternShort(
            ScanRegion region, ByteBitmap bitmap, boolean horizontal, float baseOffset, float signedStep,
            float stepDelta, int k) {
        final float kLimitA = 0.8F; // 8f / 10f
        final float kLimitB = 0.6F; //6f / 10f
        final double kLimitC = 0.39269908169872414; // PI / 8;

        return matchesPattern(region, bitmap, horizontal, baseOffset, signedStep, stepDelta, kLimitA, kLimitB, kLimitC, k);
    }

    public static boolean matchesPattern(
            ScanRegion region, ByteBitmap bitmap, boolean horizontal, float baseOffset, float signedStep,
            float stepDelta, float kLimitA, float kLimitB, double kLimitC, int k) {
        // The region is accepted as soon as the histogram test passes; the ratio test runs only
        // otherwise, and it gets stepDelta instead of signedStep as its band offset.
        if (matchesHistogramThreshold(region, bitmap, horizontal, baseOffset, signedStep, kLimitA, k))
        {
            return true;
        }

        return matchesRatio(region, bitmap, horizontal, baseOffset, stepDelta, kLimitB, kLimitC, k);
    }

    public static boolean matchesRatio(
            ScanRegion region, ByteBitmap bitmap, boolean horizontal, float baseOffset, float stepDist,
            float kLimit, double necC, int k) {
        float shortA = 0, shortB = 0;
        float longA, longB;

        // The offset is added to baseOffset on one side only, and max keeps it at least one past
        // baseOffset. For example, baseOffset 5 with offset -3 gives 6, and with offset 4 gives 9.
        if (horizontal)
        {
            longA = DecimalMath.max(stepDist + baseOffset, baseOffset + 1);
            longB = baseOffset;
        }
        else
        {
            longA = baseOffset;
            longB = DecimalMath.max(stepDist + baseOffset, baseOffset + 1);
        }

        float weight = 10f;
        Quadrangle segmentLong = LineExtender.buildScanArea(region, horizontal, 0, longB, longA, weight);

        Quadrangle regionLine = PointGeometry.alignSegment(region.topLine, region.bottomLine);

        ScanStats line1Stats = buildStats(regionLine, bitmap, k);
        ScanStats line2Stats = buildStats(segmentLong, bitmap, k);

        // The region is accepted when necC, which is PI/8 on the short path, is smaller than the
        // angle difference of the two lines' scores.
        if (necC < GeometryMath.angleDifference(line1Stats.negatedScore, line2Stats.negatedScore))
        {
            return true;
        }

        float[] normHistregionLine = normalizeHistogram(line1Stats.histogram, line1Stats.pixelCount);
        float[] normHistSegmentLong = normalizeHistogram(line2Stats.histogram, line2Stats.pixelCount);

        // Otherwise, the band's normalized weight in the region's dominant bin, relative to the
        // region's own weight there, must be below kLimit. Region 0.5 and band 0.2 give 0.4, which
        // passes a 0.6 limit.
        float tempRatio = ratioAtMax(normHistregionLine, normHistSegmentLong);
        return (tempRatio < (double) kLimit);
    }

    public static boolean matchesHistogramThreshold(
            ScanRegion region, ByteBitmap bitmap, boolean horizontal, float baseOffset, float signedStep,
            float kThreshold, int k) {
        float shortA = 0, shortB = 0;
        float longA, longB;

        if (horizontal)
        {
            longA = DecimalMath.max(signedStep + baseOffset, baseOffset + 1);
            longB = baseOffset;
        }
        else
        {
            longA = baseOffset;
            longB = DecimalMath.max(signedStep + baseOffset, baseOffset + 1);
        }

        float weight = 10f;
        Quadrangle segmentLong = LineExtender.buildScanArea(region, horizontal, 0, longB, longA, weight);

        GenericList<LineSegment> diffPoints = PointGeometry.pairEdgePoints(segmentLong, k);
        int[] histDiff = buildHistogram(bitmap, diffPoints);
        // histDiff counts the band's grey levels and histRegion the region's; only their sum sets
        // the threshold.
        int[] histRegion = computeHistogram(bitmap, region, k);

        int[] intHist = addHistograms(histDiff, histRegion);

        int threshIndex = Thresholding.findThreshold(intHist);
        int imgBgCount = 0;
        int objBgCount = 0;

        // Only the band's pixels are split at the threshold, and a level equal to threshIndex
        // counts on the lower side.
        for (int i = 0; i < histDiff.length; i++)
        {
            if (i <= threshIndex)
            {
                imgBgCount += histDiff[i];
                continue;
            }

            objBgCount += histDiff[i];
        }

        // An empty band returns false instead of dividing by zero.
        if (imgBgCount + objBgCount <= 0)
            return false;

        // For example, 30 of 40 band pixels above the threshold give 0.75, which fails a 0.8
        // limit.
        return (float) kThreshold < (double) objBgCount / (double) (imgBgCount + objBgCount);
    }

    /**
     * Finds the first bin holding hist's maximum and returns compHist's value there divided by
     * that maximum, or 0 when the maximum is not positive. compHist must be at least as long as
     * hist.
     */
    protected static float ratioAtMax(float[] hist, float[] compHist) {
        int maxIdx = 0;
        for (int i = 0; i < hist.length; i++)
        {
            if (hist[maxIdx] < hist[i])
            {
                maxIdx = i;
            }
        }

        float majPix = hist[maxIdx];
        float compPix = compHist[maxIdx];

        if (majPix <= 0)
        {
            return 0;
        }

        return compPix / majPix;
    }

    /**
     * Works on a copy: subtracts the smallest bin so the minimum becomes 0, then divides by count
     * unless count is not positive. For example, {3,5,4,3} with count 2 gives {0,1,0.5,0}. The
     * array must not be empty.
     */
    protected static float[] normalizeHistogram(float[] histogram, int count) {
        float[] hist = TypeUtils.cast(ArrayHelper.wrap(histogram).copy(), float[].class);

        float minVal = hist[0];

        for (int i = 0; i < hist.length; i++)
            if (hist[i] < minVal)
                minVal = hist[i];

        for (int i = 0; i < hist.length; i++)
            hist[i] -= minVal;

        if (count <= 0)
            return hist;

        for (int i = 0; i < hist.length; i++)
            hist[i] = hist[i] / (float) count;

        return hist;
    }

    /**
     * Takes every k-th segment from pairEdgePoints, adds its pixel count, and accumulates the
     * pixels along it into refHist; k must be positive, or the loop never advances.
     */
    protected static ScanStats buildStats(Quadrangle scanLine, ByteBitmap bitmap, int k) {
        ScanStats stats = new ScanStats();
        float[] refHist = new float[4];

        GenericList<LineSegment> diffPoints = PointGeometry.pairEdgePoints(scanLine, k);
        for (int i = 0; i < diffPoints.size(); i += k)
        {
            Segment point = diffPoints.get(i);
            GenericList<Point> line = LineSampler.linePoints(point.start.copy(), point.end.copy());
            stats.pixelCount += line.size();
            GradientHistogram.accumulate(line, bitmap, refHist);
        }

        stats.histogram = TypeUtils.cast(ArrayHelper.wrap(refHist).copy(), float[].class);
        // matchesRatio compares this score between the region line and the band.
        stats.negatedScore = -GradientHistogram.angleOf(GradientHistogram.principalDirection(refHist));

        return stats;
    }

    protected static int[] computeHistogram(ByteBitmap bitmap, ScanRegion region, int step) {
        Quadrangle regionLine = PointGeometry.alignSegment(region.topLine, region.bottomLine);
        GenericList<LineSegment> regionPoints = PointGeometry.pairEdgePoints(regionLine, step);
        return buildHistogram(bitmap, regionPoints);
    }

    /**
     * Sums bin by bin into a clone of h1; h2 must be at least as long as h1.
     */
    protected static int[] addHistograms(int[] h1, int[] h2) {
        int[] sum = h1.clone();
        for (int i = 0; i < sum.length; ++i)
        {
            sum[i] += h2[i];
        }
        return sum;
    }

    /**
     * Counts every sampled byte of each segment into 256 bins, indexed through
     * TypeUtils.toUnsigned.
     */
    protected static int[] buildHistogram(ByteBitmap bitmap, GenericList<LineSegment> scanLines) {
        int[] hist = new int[256];
        for (int i = 0; i < scanLines.size(); i++)
        {
            Segment scanLine = scanLines.get(i);
            ByteBitmap probe = LineSampler.sample(bitmap, scanLine.start.copy(), scanLine.end.copy(), (byte) -1);
            byte[] colories = probe.data;
            for (int j = 0; j < colories.length; j++) {
                // pixel byte converted to a histogram index
                int origValue = TypeUtils.toUnsigned(colories[j], 6);
                ++hist[origValue];
            }
        }

        return hist;
    }
}
