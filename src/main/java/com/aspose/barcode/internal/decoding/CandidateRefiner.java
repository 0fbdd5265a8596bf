package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Quadrangle;

/**
 * Turns the traced symbol regions of a read into its symbol values, and gives a read its corners
 * and measures (angle, match ratio, module width) from them.
 */
class CandidateRefiner {

    /**
     * The symbol values of the regions, in order.
     */
    public static Integer[] toIndices(GenericList<ScanRegion> regions) {
        Integer[] values = new Integer[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            values[i] = regions.get(i).length;
        }
        return values;
    }

    /**
     * The symbol values read in the given direction (reversed when not forward), leaving out the
     * first skip regions.
     */
    public static Integer[] toIndicesSkipping(GenericList<ScanRegion> regions, boolean forward, int skip) {
        Integer[] values = toIndices(regions);
        int count = Math.max(0, values.length - skip);
        Integer[] result = new Integer[count];
        for (int i = 0; i < count; i++) {
            result[i] = forward ? values[skip + i] : values[values.length - 1 - skip - i];
        }
        return result;
    }

    /**
     * True when a start or stop value stands inside the read, between its first and last value.
     */
    public static boolean hasOutOfRange(Integer[] values, Dictionary<Integer, Integer> starts,
            Dictionary<Integer, Integer> stops) {
        for (int i = 1; i < values.length - 1; i++) {
            if ((starts != null && starts.containsKey(values[i])) || (stops != null && stops.containsKey(values[i]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The values from the first start value to the last stop value; unchanged when either is
     * missing or they are out of order.
     */
    public static Integer[] clampIndices(Integer[] values, Dictionary<Integer, Integer> starts,
            Dictionary<Integer, Integer> stops) {
        int first = -1;
        int last = -1;
        for (int i = 0; i < values.length; i++) {
            if (first < 0 && starts != null && starts.containsKey(values[i])) {
                first = i;
            }
            if (stops != null && stops.containsKey(values[i])) {
                last = i;
            }
        }
        if (first < 0 || last <= first) {
            return values;
        }
        return ArrayUtils.subArray(values, first, last - first + 1);
    }

    /**
     * Corners from the first and last region (top edge a-b, bottom edge d-c), the regions' mean
     * angle as score, their mean match ratio as ratioX and mean module width as ratioY.
     */
    public static void applyPositions(BarcodeCandidate candidate, GenericList<ScanRegion> regions) {
        if (regions.size() <= 0) {
            return;
        }
        ScanRegion first = regions.get(0);
        ScanRegion last = regions.get(regions.size() - 1);
        candidate.points = new Quadrangle(new Point(first.topLine.start), new Point(last.topLine.end),
                new Point(last.bottomLine.end), new Point(first.bottomLine.start));
        candidate.score = computeScore(regions);
        candidate.ratioX = computeSpread(regions);
        candidate.ratioY = computeGap(regions);
    }

    /**
     * Mean angle of the regions, in radians.
     */
    public static double computeScore(GenericList<ScanRegion> regions) {
        double sum = 0;
        for (int i = 0; i < regions.size(); i++) {
            sum += regions.get(i).score;
        }
        return regions.size() <= 0 ? 0 : sum / regions.size();
    }

    /**
     * Mean match ratio of the regions.
     */
    public static float computeSpread(GenericList<ScanRegion> regions) {
        float sum = 0;
        for (int i = 0; i < regions.size(); i++) {
            sum += regions.get(i).ratio;
        }
        return regions.size() <= 0 ? 0 : sum / regions.size();
    }

    /**
     * Mean symbol width of the regions, in pixels.
     */
    public static float computeRange(GenericList<ScanRegion> regions) {
        float sum = 0;
        for (int i = 0; i < regions.size(); i++) {
            sum += regions.get(i).leftBound;
        }
        return regions.size() <= 0 ? 0 : sum / regions.size();
    }

    /**
     * Mean module width of the regions, in pixels.
     */
    public static float computeGap(GenericList<ScanRegion> regions) {
        float sum = 0;
        for (int i = 0; i < regions.size(); i++) {
            sum += regions.get(i).rightBound;
        }
        return regions.size() <= 0 ? 0 : sum / regions.size();
    }

    /**
     * True when both reads hold the same symbol values.
     */
    public static boolean matches(Integer[] a, Integer[] b) {
        return java.util.Arrays.equals(a, b);
    }
}
