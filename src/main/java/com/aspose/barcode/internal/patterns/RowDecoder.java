/*
 * Turns binarized bar images into run widths measured in modules, then matches those widths
 * against three tables of width codes. Rows come one at a time, from a center band, from an
 * average, or from a per-column majority vote. Each row is usually given forced margins, split
 * into runs, and kept only if it yields exactly expectedCount runs, each scaled by row length over
 * moduleCount. Width arrays may be widened or clamped. decodePatterns then tries matchPatterns'
 * rounding before searchPatterns' enumeration. Params holds every threshold, and Candidate carries
 * a code with its summed error, which fillResult and Detection turn into table offset, digit index
 * and score.
 */
package com.aspose.barcode.internal.patterns;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.recognition.DigitResult;
import com.aspose.barcode.internal.recognition.RegionSet;
import com.aspose.barcode.internal.recognition.SymbolRegion;
import com.aspose.barcode.internal.vision.Binarizer;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.DuplicateFilter;
import com.aspose.barcode.internal.vision.HistogramThreshold;

import java.util.Arrays;

/**
 * Decodes bar patterns from rows of binarized images by measuring run widths in modules.
 */
public class RowDecoder {
    // Averages all rows except the first and the last into one row and measures it.
    protected static float[] measureAveragedRow(ByteBitmap byteBitmap, Params params) {
        int[] sums = new int[byteBitmap.getWidth()];
        byte[] data = byteBitmap.getData();
        int width = byteBitmap.getWidth();
        int y = 1;
        // lastRow is the second-to-last row index, so both edge rows are left out of the sum.
        // rowCount equals height minus 2; for example, height 10 adds rows 1 to 8 and divides by
        // 8.
        int lastRow = (byteBitmap.getHeight() - 1) - 1;
        int rowCount = (lastRow - 1) + 1;
        // A height of 3 or less leaves at most one row to average, and the method then returns
        // null instead of widths.
        if (rowCount <= 1) {
            return null;
        }
        ByteBitmap averaged = new ByteBitmap(width, 1);
        while (y <= lastRow) {
            for (int x = 0; x < width; x++) {
                int rowStart = y * width;
                // Pixels are masked to unsigned 0..255, so a byte stored as -1 adds 255 to the
                // column sum rather than -1.
                sums[x] = sums[x] + (data[rowStart + x] & 255);
            }
            y++;
        }
        byte[] averagedData = averaged.getData();
        for (int x = 0; x < width; x++) {
            // Integer division truncates the mean; for example, 255 + 255 + 0 over 3 rows gives
            // 170.
            averagedData[x] = (byte) (sums[x] / rowCount);
        }
        // The averaged row is binarized again before measuring, and the result is null when its
        // run count differs from expectedCount.
        return toModuleWidthsWithMargins(Binarizer.binarize(averaged).getData(), params);
    }

    protected static ByteBitmap binarizeAdaptive(ByteBitmap byteBitmap) {
        Object obj = null;
        // window of about five module widths
        float width = (byteBitmap.getWidth() / 17.0f) * 5.0f;
        // For a 170-pixel width the window works out to 170 / 17 * 5 = 50, and 0.5 is added before
        // the int conversion.
        return Binarizer.binarizeLocal(byteBitmap, 0.05f, TypeUtils.toInt(Float.valueOf(width + 0.5f), 13));
    }

    /**
     * Same as measureRows over every row, duplicates included.
     */
    protected static GenericList<float[]> measureAllRows(ByteBitmap byteBitmap, Params params, boolean widen) {
        return measureRows(byteBitmap, params, widen, false);
    }

    /**
     * Same as measureRows, but rows the duplicate filter reports are skipped before measuring.
     */
    protected static GenericList<float[]> measureUniqueRows(ByteBitmap byteBitmap, Params params, boolean widen) {
        return measureRows(byteBitmap, params, widen, true);
    }

    /**
     * Each row is measured with margins applied. An entry is null when that row's run count
     * differs from expectedCount, and those nulls stay in the list, so result indexes line up with
     * the row list. widenBars leaves null entries untouched.
     */
    protected static GenericList<float[]> measureRows(ByteBitmap byteBitmap, Params params, boolean widen, boolean uniqueOnly) {
        GenericList<byte[]> rows;
        GenericList<float[]> result = new GenericList<>();
        Object obj = null;

        if (uniqueOnly) {
            rows = getUniqueRows(byteBitmap);
        } else {
            rows = getRows(byteBitmap);
        }

        for (int i = 0; i < rows.size(); i++) {
            Object obj2 = null;

            float[] widths;
            if (widen) {
                widths = toModuleWidthsWithMargins((byte[]) rows.getItem(i), params);
                widenBars(widths, params);
            } else {
                widths = toModuleWidthsWithMargins((byte[]) rows.getItem(i), params);
            }
            result.addItem(widths);
        }
        return result;
    }

    protected static GenericList<byte[]> getUniqueRows(ByteBitmap byteBitmap) {
        GenericList<byte[]> rows = new GenericList<>();
        DuplicateFilter duplicateFilter = new DuplicateFilter();
        byte[] data = byteBitmap.getData();
        int width = byteBitmap.getWidth();
        // A single filter instance receives every row in top-to-bottom order, and a row is kept
        // only when its addBytes call returns false.
        for (int y = 0; y < byteBitmap.height; y++) {
            // Each row is copied into its own array, so the returned rows do not share the
            // bitmap's buffer.
            byte[] row = new byte[width];
            for (int x = 0; x < width; x++) {
                row[x] = data[(y * width) + x];
            }
            if (!duplicateFilter.addBytes(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    protected static GenericList<byte[]> getRows(ByteBitmap byteBitmap) {
        GenericList<byte[]> rows = new GenericList<>();
        byte[] data = byteBitmap.getData();
        int width = byteBitmap.getWidth();
        for (int y = 0; y < byteBitmap.getHeight(); y++) {
            // Every row is returned as a separate copy, top to bottom, with no filtering.
            byte[] row = new byte[width];
            for (int x = 0; x < width; x++) {
                row[x] = data[(y * width) + x];
            }
            rows.addItem(row);
        }
        return rows;
    }

    protected static byte computeRegionThreshold(RegionSet regionSet) {
        int i = -1;
        // One bin per unsigned pixel value, pooled over every region image, so larger regions
        // weigh more in the threshold.
        int[] histogram = new int[256];
        for (int regionIndex = 0; regionIndex < regionSet.regions.size(); regionIndex++) {
            ByteBitmap byteBitmap = regionSet.regions.getItem(regionIndex).image;
            byte[] data = byteBitmap.getData();
            int width = byteBitmap.getWidth();
            for (int y = 0; y < byteBitmap.getHeight(); y++) {
                for (int x = 0; x < width; x++) {
                    int rowStart = y * width;
                    int index = rowStart + x;
                    histogram[data[index] & 255] = histogram[data[rowStart + x] & 255] + 1;
                }
            }
        }
        // HistogramThreshold.compute picks the byte threshold from the pooled counts.
        return HistogramThreshold.compute(histogram);
    }

    // Counts the non-zero pixels in the 3x3 neighbourhood of (x, y), the pixel itself included.
    protected static int countNonZeroNeighbors(ByteBitmap byteBitmap, int x, int y) {
        int count = 0;
        // The window is clipped at the borders instead of reading outside the image, so a corner
        // pixel looks at 4 pixels and an edge pixel at 6, against 9 inside.
        int startX = -1;
        if (0 == x) {
            startX = 0;
        }
        int endX = 1;
        if (byteBitmap.getWidth() - 1 == x) {
            endX = 0;
        }
        int startY = -1;
        if (0 == y) {
            startY = 0;
        }
        int endY = 1;
        if (byteBitmap.getHeight() - 1 == y) {
            endY = 0;
        }
        byte[] data = byteBitmap.getData();
        for (int dy = startY; dy <= endY; dy++) {
            int center = ((y + dy) * byteBitmap.getWidth()) + x;
            for (int dx = startX; dx <= endX; dx++) {
                if ((data[center + dx] & 255) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    protected static ByteBitmap dilateWithMargins(ByteBitmap byteBitmap, int iterations, Params params) {
        ByteBitmap result = new ByteBitmap(byteBitmap);
        byte[] data = result.getData();
        int width = result.getWidth();
        // scale is pixels per module; for example, width 170 with moduleCount 17 gives 10.
        float scale = TypeUtils.toFloat(width, 9) / TypeUtils.toFloat(params.moduleCount, 9);
        float f = params.leftMargin * scale;
        // With scale 10 and leftMargin 1, leftEnd is 10, and the loop below zeroes columns 0
        // through 10 inclusive.
        int leftEnd = TypeUtils.toInt(DecimalMath.ceiling((double) f), 14);
        int rightEdge = width - TypeUtils.toInt(DecimalMath.ceiling((double) (scale * params.rightMargin)), 14);
        // rightMargin 0.5 at scale 10 gives ceiling 5, rightEdge 165 and rightStart 164, so
        // columns 164 to 169 become -1.
        int rightStart = rightEdge - 1;
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x <= leftEnd; x++) {
                data[(y * width) + x] = 0;
            }
            for (int x = rightStart; x < width; x++) {
                data[(y * width) + x] = -1;
            }
        }
        // Each pass grows the non-zero area by one pixel in all eight directions. Zero pixels
        // touching a non-zero neighbour are collected first and written only after the scan, so
        // pixels set in one pass spread no further until the next pass.
        for (int iteration = 0; iteration < iterations; iteration++) {
            GenericList<Point> points = new GenericList<>();
            for (int y = 0; y < result.getHeight(); y++) {
                for (int x = 0; x < width; x++) {
                    int rowStart = y * width;
                    if ((data[rowStart + x] & 255) == 0 && 0 < countNonZeroNeighbors(result, x, y)) {
                        points.addItem(new Point(x, y));
                    }
                }
            }
            for (int k = 0; k < points.size(); k++) {
                Point point = (Point) points.getItem(k);
                data[(point.getY() * width) + point.getX()] = -1;
            }
        }
        return result;
    }

    // Offset of the pattern table that the index falls into.
    protected static int tableOffset(int i) {
        // Gives 0, 3 or 6, the offsets that matchPatterns and searchPatterns divide by 3 to pick a
        // table; for example, 4 gives 3 and 5 gives 6.
        return (i % 3) * 3;
    }

    protected static byte computeDigitThreshold(RegionSet regionSet) {
        int i = -1;
        // Builds the same pooled histogram as computeRegionThreshold, but from the digit images
        // inside each region rather than the region images.
        int[] histogram = new int[256];
        for (int regionIndex = 0; regionIndex < regionSet.regions.size(); regionIndex++) {
            SymbolRegion region = regionSet.regions.getItem(regionIndex);

            for (int digitIndex = 0; digitIndex < region.digits.size(); digitIndex++) {
                ByteBitmap byteBitmap = region.digits.getItem(digitIndex).image;
                byte[] data = byteBitmap.getData();
                int width = byteBitmap.getWidth();

                for (int y = 0; y < byteBitmap.getHeight(); y++) {
                    for (int x = 0; x < width; x++) {
                        int rowStart = y * width;
                        int index = rowStart + x;
                        histogram[data[index] & 255] = histogram[data[rowStart + x] & 255] + 1;
                    }
                }
            }
        }

        return HistogramThreshold.compute(histogram);
    }

    protected static Candidate pickBest(Candidate candidate, Candidate candidate2) {
        float f;
        if (null == candidate) {
            // A missing candidate gets a distance far above the maxTotalError limits that
            // matchPatterns and searchPatterns enforce, so the other candidate wins. When both are
            // null, null is returned.
            f = 2.1474836E09F;
        } else {
            f = candidate.distance;
        }

        float f2;
        if (null == candidate2) {
            f2 = 2.1474836E09F;
        } else {
            f2 = candidate2.distance;
        }

        // Ties go to the first argument.
        return (f <= f2) ? candidate : candidate2;
    }

    protected static float[] measureCenterBand(ByteBitmap byteBitmap, Params params, boolean widen) {
        float[] widths;
        // The center band is reduced to one voted row and measured without margins. The widths are
        // then either widened or clamped to minValue..maxValue, and they are null when the row
        // does not split into exactly expectedCount runs.
        byte[] row = voteCenterBand(byteBitmap, params);
        Object obj = null;
        if (widen) {
            widths = toModuleWidths(row, params);
            widenBars(widths, params);
        } else {
            widths = toModuleWidths(row, params);
            clampWidths(widths, params);
        }
        return widths;
    }

    protected static float[] measureCenterBandWithMargins(ByteBitmap byteBitmap, Params params, boolean widen) {
        float[] widths;
        // Unlike measureCenterBand, the row gets margins forced before measuring, and the
        // unwidened branch is not clamped.
        byte[] row = voteCenterBand(byteBitmap, params);
        Object obj = null;
        if (widen) {
            widths = toModuleWidthsWithMargins(row, params);
            widenBars(widths, params);
        } else {
            widths = toModuleWidthsWithMargins(row, params);
        }
        return widths;
    }

    protected static float[] measureColumnVote(ByteBitmap byteBitmap, Params params) {
        // Votes over all rows instead of the center band, then measures with margins.
        return toModuleWidthsWithMargins(voteColumns(byteBitmap, params), params);
    }

    protected static GenericList<float[]> measureCenterRows(ByteBitmap byteBitmap, Params params) {
        GenericList<float[]> result = new GenericList<>();
        GenericList<byte[]> rows = getCenterRows(byteBitmap, params);
        for (int i = 0; i < rows.size(); i++) {
            float[] widths = toModuleWidthsWithMargins((byte[]) rows.getItem(i), params);
            // Rows with the wrong run count give null and are dropped here, so the list can be
            // shorter than the band.
            if (null != widths) {
                result.addItem(widths);
            }
        }
        return result;
    }

    protected static Candidate findBestMatch(GenericList<float[]> widthsList, Params params) {
        Candidate candidate = null;
        for (int i = 0; i < widthsList.size(); i++) {
            // Each row is matched against all three tables (offset -1). The lowest distance wins,
            // and equal distances keep the earlier row.
            Candidate current = matchPatterns(widthsList.getItem(i), -1, params);
            if (null != current) {
                if (null == candidate) {
                    candidate = current;
                }
                if (current.distance < candidate.distance) {
                    candidate = current;
                }
            }
        }
        return candidate;
    }

    protected static Candidate findBestSearch(GenericList<float[]> widthsList, Params params) {
        GenericList<Candidate> candidates = new GenericList<>();
        for (int i = 0; i < widthsList.size(); i++) {
            // Every row is searched before choosing, and null results are skipped. As in
            // findBestMatch, only a strictly smaller distance replaces the choice, so ties stay
            // with the earliest row.
            candidates.addItem(searchPatterns(widthsList.getItem(i), -1, params));
        }
        Candidate candidate = null;
        for (int i2 = 0; i2 < candidates.size(); i2++) {
            if (null == candidates.getItem(i2)) {
                continue;
            }

            if (null == candidate) {
                candidate = candidates.getItem(i2);
            }

            if (candidates.getItem(i2).distance < candidate.distance) {
                candidate = candidates.getItem(i2);
            }
        }
        return candidate;
    }

    /**
     * These wrappers only guard against null widths. patternOffset 0, 3 or 6 limits the lookup to
     * one table, and the overloads without it pass -1 to try all three.
     */
    protected static Candidate searchDigit(float[] widths, int patternOffset, Params params) {
        if (null == widths) {
            return null;
        }
        return searchPatterns(widths, patternOffset, params);
    }

    protected static Candidate searchDigit(float[] widths, Params params) {
        if (null == widths) {
            return null;
        }
        return searchPatterns(widths, -1, params);
    }

    protected static Candidate matchDigit(float[] widths, int patternOffset, Params params) {
        if (null == widths) {
            return null;
        }
        return matchPatterns(widths, patternOffset, params);
    }

    protected static Candidate matchDigit(float[] widths, Params params) {
        if (null == widths) {
            return null;
        }
        return matchPatterns(widths, -1, params);
    }

    /**
     * decodeDigit tries rounding first and falls back to the full search.
     */
    protected static Candidate decodeDigit(float[] widths, int patternOffset, Params params) {
        if (null == widths) {
            return null;
        }
        return decodePatterns(widths, patternOffset, params);
    }

    protected static Candidate decodeDigit(float[] widths, Params params) {
        if (null == widths) {
            return null;
        }
        return decodePatterns(widths, -1, params);
    }

    protected static void fillResult(Candidate candidate, DigitResult result) {
        for (int i = 0; i < 3; i++) {
            // Offsets are tried in the order 0, 3, 6, and the first one where findDigit returns a
            // non-negative digit fills the result. If none does, result is left untouched.
            int digit = PatternTables.findDigit(candidate.value, i * 3);
            if (0 > digit) {
                continue;
            } else {
                result.value = candidate.value;
                result.offset = i * 3;
                result.index = digit;
                // score falls linearly from 1 at distance 0 to 0 at distance 8. Distance 0.4 gives
                // 0.95, and the default maxTotalError of 2.8 keeps matched candidates at 0.65 or
                // higher.
                result.score = (8.0f - candidate.distance) / 8.0f;
                return;
            }
        }
    }

    // Tries every integer width combination within the tolerance and keeps the closest known pattern.
    protected static Candidate searchPatterns(float[] widths, int patternOffset, Params params) {
        // offsets 0, 3 and 6 select one of the three pattern tables, a negative one searches all
        if (0 <= patternOffset) {
            // For example, offset 6 becomes table index 2.
            patternOffset /= 3;
        }
        int[] lower = new int[widths.length];
        for (int k = 0; k < widths.length; k++) {
            // Each width gets the integers lying within tolerance of it. Width 2.6 with tolerance
            // 0.7 gives lower = ceiling(1.9) = 2 and upper from 3.3, which is 3, so digits 2 and 3
            // are tried.
            lower[k] = TypeUtils.toInt(DecimalMath.ceiling((double) (widths[k] - params.tolerance)), 14);
        }
        int[] upper = new int[widths.length];
        for (int k = 0; k < widths.length; k++) {
            upper[k] = TypeUtils.toInt(widths[k] + params.tolerance, 13);
        }
        for (int k = 0; k < widths.length; k++) {
            // Both bounds are pulled into minValue..maxValue, so a width of 7.1 gets the range
            // 6..6 and every code digit stays in 1..6 by default.
            if (lower[k] < params.minValue) {
                lower[k] = params.minValue;
            }
            if (params.maxValue < lower[k]) {
                lower[k] = params.maxValue;
            }
            if (upper[k] < params.minValue) {
                upper[k] = params.minValue;
            }
            if (params.maxValue < upper[k]) {
                upper[k] = params.maxValue;
            }
        }
        int[] steps = new int[widths.length];
        int[] ranges = new int[widths.length];
        for (int k = 0; k < widths.length; k++) {
            ranges[k] = (upper[k] - lower[k]) + 1;
        }
        // combinations is the product of the range sizes; eight widths with two candidates each
        // give 256. If any range is zero, the product is zero, the loop never runs and null is
        // returned.
        int combinations = 1;
        for (int k = 0; k < widths.length; k++) {
            combinations *= ranges[k];
        }
        int[] weights = new int[widths.length];
        int weight = 1;
        // weights are powers of ten with the last width in the units place, so values
        // 1,2,3,1,1,2,4,3 encode as 12311243, the key format looked up in the tables.
        for (int k = widths.length - 1; 0 <= k; k--) {
            weights[k] = weight;
            weight *= 10;
        }
        int[] values = new int[widths.length];
        float bestError = 2.1474836E09F;
        Candidate best = null;
        for (int n = 0; n < combinations; n++) {
            for (int k = 0; k < widths.length; k++) {
                values[k] = lower[k] + steps[k];
            }
            float error = 0.0f;
            boolean found = false;
            for (int k = 0; k < values.length; k++) {
                // Any single gap above maxError rejects the combination at once with the sentinel
                // error; otherwise the gaps are summed and compared with maxTotalError.
                float diff = DecimalMath.abs(widths[k] - ((float) TypeUtils.toFloat(Integer.valueOf(values[k]), 9)));
                if (params.maxError < diff) {
                    error = 2.1474836E09F;
                    break;
                }
                error += diff;
            }
            if (error <= params.maxTotalError) {
                int code = 0;
                for (int k = 0; k < values.length; k++) {
                    code += weights[k] * values[k];
                }
                Dictionary[] tables = PatternTables.getTables();
                if (0 > patternOffset) {
                    // With a negative offset, a code found in any of the three tables counts.
                    if (tables[0].hasKey(Integer.valueOf(code)) || tables[1].hasKey(Integer.valueOf(code)) || tables[2].hasKey(Integer.valueOf(code))) {
                        found = true;
                    }
                } else if (tables[patternOffset].hasKey(Integer.valueOf(code))) {
                    found = true;
                }
                // Only a strictly smaller error replaces the best, so among equal errors the first
                // combination enumerated is kept.
                if (found && error < bestError) {
                    best = new Candidate(code, error);
                    bestError = error;
                }
            }
            // advance the counter to the next width combination
            int position = 0;
            boolean more = true;
            while (true) {
                // steps is a mixed-radix counter with position 0 changing fastest. Each step is
                // incremented and, on reaching its range, reset to 0 with a carry into the next
                // position. When the last position carries, every combination has been visited and
                // the outer loop stops.
                steps[position] = steps[position] + 1;
                if (steps[position] < ranges[position]) {
                    break;
                }
                steps[position] = 0;
                position += 1;
                if (steps.length <= position) {
                    more = false;
                    break;
                }
            }
            if (!more) {
                break;
            }
        }
        return best;
    }

    // Marks the quiet zones: the left margin becomes 0 and the right margin -1.
    protected static void applyMargins(byte[] row, Params params) {
        // scale is pixels per module; a 170-byte row with 17 modules gives 10.
        float scale = TypeUtils.toFloat(row.length, 9) / TypeUtils.toFloat(params.moduleCount, 9);
        float f = params.leftMargin * scale;
        // The left margin is rounded but never under one byte; 1 module at scale 10 sets indexes
        // 0..9 to 0, so the row always starts with a 0 run.
        int leftCount = TypeUtils.toInt(DecimalMath.round(f), 14);
        if (leftCount < 1) {
            leftCount = 1;
        }
        int rightCount = TypeUtils.toInt(DecimalMath.ceiling((double) (scale * params.rightMargin)), 14);
        // rightStart sits one byte before the rounded-up margin, so rightCount + 1 bytes at the
        // end become -1; with rightMargin 0.5 at scale 10 that is indexes 164..169.
        int rightStart = (row.length - rightCount) - 1;
        for (int k = 0; k < leftCount; k++) {
            row[k] = 0;
        }
        for (int k = rightStart; k < row.length; k++) {
            row[k] = -1;
        }
    }

    // Widens every second run by 0.3 modules and takes the difference from its neighbours.
    protected static void widenBars(float[] widths, Params params) {
        if (null == widths) {
            return;
        }
        // Only arrays of exactly expectedCount widths are changed; null or mismatched input is
        // left as it is.
        if (widths.length != params.expectedCount) {
            return;
        }
        // Each odd index gains 0.3. An interior one takes 0.15 from each neighbour, while the last
        // index, having no right neighbour, takes the whole 0.3 from its left one. With eight
        // widths, index 0 loses 0.15, indexes 2 and 4 lose 0.3 and index 6 loses 0.45, which
        // balances the 1.2 added unless the 1.0 floor raises a neighbour.
        for (int i = 1; i < widths.length; i += 2) {
            if (i == widths.length - 1) {
                double widened = widths[i] + 0.3;
                // delta is 0.3 up to floating-point rounding. The floor is applied after each
                // subtraction, so an even index reduced twice is floored separately each time.
                double delta = DecimalMath.abs(widened - widths[i]);
                widths[i] = TypeUtils.toFloat(widened, 14);
                widths[i - 1] = TypeUtils.toFloat(widths[i - 1] - delta, 14);
                if (widths[i - 1] < 1.0f) {
                    widths[i - 1] = 1.0f;
                }
            } else {
                double widened = widths[i] + 0.3;
                double delta = DecimalMath.abs(widened - widths[i]);
                widths[i] = TypeUtils.toFloat(widened, 14);
                widths[i - 1] = TypeUtils.toFloat(widths[i - 1] - 0.5 * delta, 14);
                widths[i + 1] = TypeUtils.toFloat(widths[i + 1] - 0.5 * delta, 14);
                if (widths[i - 1] < 1.0f) {
                    widths[i - 1] = 1.0f;
                }
                if (widths[i + 1] < 1.0f) {
                    widths[i + 1] = 1.0f;
                }
            }
        }
    }

    // Rounds each width to whole modules and looks the result up in the pattern tables.
    protected static Candidate matchPatterns(float[] widths, int patternOffset, Params params) {
        Candidate candidate = null;
        if (0 <= patternOffset) {
            patternOffset /= 3;
        }
        int[] rounded = new int[widths.length];
        for (int k = 0; k < widths.length; k++) {
            // Adding 0.5 before the int conversion rounds to the nearest whole module; for
            // example, 2.6 becomes 3 with a gap of 0.4.
            rounded[k] = TypeUtils.toInt(widths[k] + 0.5f, 13);
        }
        for (int k = 0; k < widths.length; k++) {
            // Clamping comes before the error check, so 7.2 becomes 6, and its gap of 1.2 exceeds
            // the default maxError of 0.8 and rejects the whole array.
            if (rounded[k] < params.minValue) {
                rounded[k] = params.minValue;
            }
            if (params.maxValue < rounded[k]) {
                rounded[k] = params.maxValue;
            }
        }
        float error = 0.0f;
        for (int k = 0; k < widths.length; k++) {
            float diff = DecimalMath.abs(widths[k] - TypeUtils.toFloat(Integer.valueOf(rounded[k]), 9));
            if (params.maxError < diff) {
                error = 2.1474836E09F;
                break;
            }
            error += diff;
        }
        // The code is built as in searchPatterns, one decimal digit per width. The result is null
        // when the total gap exceeds maxTotalError or when no selected table holds the code.
        if (error <= params.maxTotalError) {
            int code = 0;
            int weight = 1;
            for (int k = widths.length - 1; 0 <= k; k--) {
                code += weight * rounded[k];
                weight *= 10;
            }
            Dictionary[] tables = PatternTables.getTables();
            boolean found;
            if (patternOffset < 0) {
                found = tables[0].hasKey(Integer.valueOf(code)) || tables[1].hasKey(Integer.valueOf(code)) || tables[2].hasKey(Integer.valueOf(code));
            } else {
                found = tables[patternOffset].hasKey(Integer.valueOf(code));
            }
            if (found) {
                candidate = new Candidate(code, error);
            }
        }
        return candidate;
    }

    protected static Candidate decodePatterns(float[] widths, int patternOffset, Params params) {
        // The search runs only when the rounded code is rejected or not found, and it costs up to
        // the product of the range sizes in combinations.
        Candidate candidate = matchPatterns(widths, patternOffset, params);
        if (null != candidate) {
            return candidate;
        }
        return searchPatterns(widths, patternOffset, params);
    }

    protected static void clampWidths(float[] widths, Params params) {
        if (null == widths) {
            return;
        }
        if (widths.length != params.expectedCount) {
            return;
        }
        // No rounding happens here; a width outside minValue..maxValue is set to the nearest
        // bound, so 0.6 becomes 1 and 6.8 becomes 6.
        for (int i = 0; i < widths.length; i++) {
            float f = widths[i];
            if (f < params.minValue) {
                widths[i] = params.minValue;
            }
            if (params.maxValue < f) {
                widths[i] = params.maxValue;
            }
        }
    }

    protected static float[] toModuleWidths(byte[] row, Params params) {
        // scale is pixels per module; a 25-pixel run in a 170-pixel row with 17 modules measures
        // 2.5.
        float scale = TypeUtils.toFloat(row.length, 9) / TypeUtils.toFloat(params.moduleCount, 9);
        GenericList<BitmapUtils.Run> runs = BitmapUtils.runLengths(row);
        // A row that does not split into exactly expectedCount runs gives null, which
        // measureCenterRows drops and which widenBars and clampWidths skip.
        if (runs.size() != params.expectedCount) {
            return null;
        }
        float[] widths = new float[runs.size()];

        for (int k = 0; k < widths.length; k++) {
            BitmapUtils.Run run = runs.getItem(k);
            widths[k] = (float) TypeUtils.toFloat(run.length, 9) / scale;
        }

        return widths;
    }

    protected static float[] toModuleWidthsWithMargins(byte[] row, Params params) {
        // Margins are written into a copy, so the caller's row is not changed.
        byte[] copyOf = Arrays.copyOf(row, row.length);
        applyMargins(copyOf, params);
        return toModuleWidths(copyOf, params);
    }

    protected static GenericList<byte[]> getCenterRows(ByteBitmap byteBitmap, Params params) {
        GenericList<byte[]> rows = new GenericList<>();
        int center = byteBitmap.getHeight() / 2;
        // halfBand is fraction times height, rounded, and at least minCount. Height 20 with
        // fraction 0.25 gives 5 and rows 5..15; height 4 gives 1, which is raised to 2, and rows
        // 0..4 are clipped to 0..3.
        int halfBand = (int) ((params.fraction * byteBitmap.getHeight()) + 0.5f);
        if (halfBand < params.minCount) {
            halfBand = params.minCount;
        }
        int first = center - halfBand;
        int last = center + halfBand;
        if (first < 0) {
            first = 0;
        }
        if (byteBitmap.getHeight() <= last) {
            last = byteBitmap.getHeight() - 1;
        }
        byte[] data = byteBitmap.getData();
        for (int y = first; y <= last; y++) {
            byte[] row = new byte[byteBitmap.getWidth()];
            for (int x = 0; x < byteBitmap.getWidth(); x++) {
                row[x] = data[y * byteBitmap.getWidth() + x];
            }
            rows.addItem(row);
        }
        return rows;
    }

    // A column becomes -1 when fewer than half of the rows in the center band are 0 there.
    protected static byte[] voteCenterBand(ByteBitmap byteBitmap, Params params) {
        byte[] row = new byte[byteBitmap.getWidth()];
        int[] zeroCounts = new int[byteBitmap.getWidth()];
        byte[] data = byteBitmap.getData();
        int center = byteBitmap.getHeight() / 2;
        // The band is chosen exactly as in getCenterRows, and only bytes equal to 0 are counted.
        int halfBand = (int) ((params.fraction * byteBitmap.getHeight()) + 0.5f);
        if (halfBand < params.minCount) {
            halfBand = params.minCount;
        }
        int top = center - halfBand;
        int bottom = halfBand + center;
        int first = top < 0 ? 0 : top;
        int last = byteBitmap.getHeight() <= bottom ? byteBitmap.getHeight() - 1 : bottom;
        int rowCount = (last - first) + 1;
        for (int y = first; y <= last; y++) {
            for (int x = 0; x < byteBitmap.getWidth(); x++) {
                int rowStart = y * byteBitmap.getWidth();
                if (data[rowStart + x] == 0) {
                    zeroCounts[x] = zeroCounts[x] + 1;
                }
            }
        }
        for (int x = 0; x < zeroCounts.length; x++) {
            // A column exactly half zeros stays 0. In an 11-row band, 5 zeros give a ratio of 0.45
            // and -1, while 6 zeros keep 0.
            if (((float) TypeUtils.toFloat(zeroCounts[x], 9)) / ((float) TypeUtils.toFloat(rowCount, 9)) < 0.5f) {
                row[x] = -1;
            }
        }
        return row;
    }

    // A column becomes -1 when fewer than half of all rows are 0 there.
    protected static byte[] voteColumns(ByteBitmap byteBitmap, Params params) {
        byte[] row = new byte[byteBitmap.getWidth()];
        int[] zeroCounts = new int[byteBitmap.getWidth()];
        byte[] data = byteBitmap.getData();
        for (int y = 0; y < byteBitmap.getHeight(); y++) {
            for (int x = 0; x < byteBitmap.getWidth(); x++) {
                int rowStart = y * byteBitmap.getWidth();
                if (data[rowStart + x] == 0) {
                    zeroCounts[x] = zeroCounts[x] + 1;
                }
            }
        }
        for (int x = 0; x < zeroCounts.length; x++) {
            // With a height of 0 the ratio is 0/0, NaN, which is not below 0.5, so every column
            // stays 0.
            if (((float) TypeUtils.toFloat(zeroCounts[x], 9)) / byteBitmap.getHeight() < 0.5f) {
                row[x] = -1;
            }
        }
        return row;
    }

    /**
     * Holds where a candidate code was found: the table as offset 0, 3 or 6, the digit index
     * stored for it, the score, and the source row.
     */
    public static class Detection {
        public int value = -1;
        public int offset = -1;
        public int index = -1;
        public float score = 0.0f;
        public int row = -1;

        public Detection(Candidate candidate, int row) {
            // Tables are tried in order 0, 1, 2, and the first one containing candidate.value sets
            // every field, row included. If no table holds it, value, offset, index and row stay
            // -1 and score stays 0.
            int i = 0;
            while (i < 3) {
                int initial = 0;
                Dictionary[] tables = PatternTables.getTables();
                Integer[] digitIndex = {initial};
                boolean found = tables[i].tryGetValue(Integer.valueOf(candidate.value), digitIndex);
                int foundIndex = digitIndex[0];
                if (!found) {
                    i++;
                    continue;
                }
                this.value = candidate.value;
                this.offset = i * 3;
                this.index = foundIndex;
                // Uses the same linear score as fillResult, 1 at distance 0 down to 0 at distance
                // 8.
                this.score = (8.0f - candidate.distance) / 8.0f;
                this.row = row;
                break;
            }
        }
    }

    /**
     * Differs from Params only in minCount 1, so short images can use a band of just one row on
     * each side of the middle.
     */
    static class NarrowParams extends Params {
        public NarrowParams() {
            fraction = 0.25f;
            minCount = 1;
        }
    }

    /**
     * tolerance and maxError equal the defaults; only maxTotalError rises from 2.8 to 4.0, so more
     * combinations pass and fillResult scores can drop to 0.5.
     */
    static class TolerantParams extends Params {
        public TolerantParams() {
            tolerance = 0.7f;
            maxError = 0.8f;
            maxTotalError = 4.0f;
        }
    }

    public static class Params {
        /**
         * Quiet-zone sizes in modules, turned into pixels by row length over moduleCount.
         */
        public float leftMargin = 1.0f;
        public float rightMargin = 0.5f;
        /**
         * How far from a measured width searchPatterns looks for integer widths.
         */
        public float tolerance = 0.7f;
        /**
         * Every integer width is clamped to minValue..maxValue, which keeps each code digit a
         * single decimal digit.
         */
        public int maxValue = 6;
        public int minValue = 1;
        /**
         * maxError bounds each width's gap from its integer, and maxTotalError bounds the sum of
         * the gaps.
         */
        public float maxError = 0.8f;
        public float maxTotalError = 2.8f;
        /**
         * The number of runs a row must produce to be measured at all.
         */
        public int expectedCount = 8;
        /**
         * Modules across the whole row, margins included, used to turn pixels into modules.
         */
        public int moduleCount = 17;
        /**
         * The band's half-height as a fraction of image height, with minCount the fewest rows
         * taken on each side.
         */
        public float fraction = 0.25f;
        public int minCount = 2;
    }

    protected static class Candidate {
        /**
         * value is the decimal width code used as a table key, and distance is its summed gap from
         * the measured widths; lower is better.
         */
        public int value = 0;
        public float distance = 0.0f;

        public Candidate(int value, float distance) {
            this.value = value;
            this.distance = distance;
        }

        public Candidate() {}
    }
}
