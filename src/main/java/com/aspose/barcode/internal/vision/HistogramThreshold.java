package com.aspose.barcode.internal.vision;

/**
 * Otsu's threshold of a grey-level histogram: the level that splits it into the two classes of
 * largest between-class variance. Levels up to and including it are the dark class.
 */
public final class HistogramThreshold {
    private HistogramThreshold() {
    }

    public static byte compute(int[] histogram) {
        long total = 0;
        double sum = 0;
        for (int level = 0; level < histogram.length; level++) {
            total += histogram[level];
            sum += (double) level * histogram[level];
        }
        long darkCount = 0;
        double darkSum = 0;
        double best = -1;
        int threshold = 0;
        for (int level = 0; level < histogram.length - 1; level++) {
            darkCount += histogram[level];
            if (darkCount == 0) {
                continue;
            }
            long lightCount = total - darkCount;
            if (lightCount == 0) {
                break;
            }
            darkSum += (double) level * histogram[level];
            double darkMean = darkSum / darkCount;
            double lightMean = (sum - darkSum) / lightCount;
            double between = (double) darkCount * lightCount * (darkMean - lightMean) * (darkMean - lightMean);
            if (between > best) {
                best = between;
                threshold = level;
            }
        }
        return (byte) threshold;
    }
}
