/*
 * Builds the MSI width tables used by the reduced scan decoder, once, into the shared instance.
 * Ten digit rows from buildPatternTable are combined with a two-width pattern tagged 10000 and a
 * three-width pattern tagged 20000. The prependRows result fills settings and the plain digit rows
 * fill endGuard. The appendRows result, plus the wrapRows rows tagged 30000, fills startGuard.
 * Each clusterer is grouped by length only after it is filled, and the getters return fixed tuning
 * constants.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * @hidden 
 * MSI implementation of ScanParams.
 *
 */
class MsiPatterns extends ScanParams {
    public static final MsiPatterns instance = new MsiPatterns();

    protected MsiPatterns() {
        decodeType = DecodeType.MSI;
        // buildPatternTable is protected and runs inside the constructor, so an override in a
        // subclass runs before that subclass's own field initializers.
        GenericList<BarPattern> patterns = buildPatternTable();
        BarPattern termPattern = new BarPattern(new int[] { 2, 1 }, 10000);
        BarPattern initializerPattern = new BarPattern(new int[] { 1, 2, 1 }, 20000);
        GenericList<BarPattern> temp0 = prependRows(termPattern, patterns);
        GenericList<BarPattern> temp1 = appendRows(initializerPattern, patterns);
        // addRange extends temp1 in place, so startGuard receives both the appended rows and the
        // wrapped rows.
        temp1.addRange((GenericEnumerable<BarPattern>) wrapRows(termPattern, initializerPattern, patterns, 30000));

        settings = new PointClusterer();
        settings.addPoints(temp0);
        settings.groupByLength(decodeType);

        endGuard = new PointClusterer();
        endGuard.addPoints(patterns);
        endGuard.groupByLength(decodeType);

        startGuard = new PointClusterer();
        startGuard.addPoints(temp1);
        startGuard.groupByLength(decodeType);
    }

    @Override
    public float getQuietRatio() {
        return 1.5f;
    }

    @Override
    public float getMinRatio() {
        return 0.5f;
    }

    @Override
    public float getMaxRatio() {
        return 0.45f;
    }

    @Override
    public float getThreshold() {
        return 0.65f;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getWindowSize() {
        return 12;
    }

    @Override
    public int getStepCount() {
        return 4;
    }

    @Override
    public int getMinWidth() {
        return 6;
    }

    @Override
    public int getMaxWidth() {
        return 6;
    }

    @Override
    public int getScanOffset() {
        return 1;
    }

    @Override
    public int getRowRetryOffset() {
        return 0;
    }

    @Override
    public int getEdgeRetryOffset() {
        return 1;
    }

    /**
     * Each digit row has eight widths in four pairs, every pair either 1,2 or 2,1, so each row
     * totals 12 units.
     */
    protected GenericList<BarPattern> buildPatternTable() {
        GenericList<BarPattern> patterns = new GenericList<>();

        patterns.add(new BarPattern(new int[] { 1, 2, 1, 2, 1, 2, 1, 2 }, 0));
        patterns.add(new BarPattern(new int[] { 1, 2, 1, 2, 1, 2, 2, 1 }, 1));
        patterns.add(new BarPattern(new int[] { 1, 2, 1, 2, 2, 1, 1, 2 }, 2));
        patterns.add(new BarPattern(new int[] { 1, 2, 1, 2, 2, 1, 2, 1 }, 3));
        patterns.add(new BarPattern(new int[] { 1, 2, 2, 1, 1, 2, 1, 2 }, 4));
        patterns.add(new BarPattern(new int[] { 1, 2, 2, 1, 1, 2, 2, 1 }, 5));
        patterns.add(new BarPattern(new int[] { 1, 2, 2, 1, 2, 1, 1, 2 }, 6));
        patterns.add(new BarPattern(new int[] { 1, 2, 2, 1, 2, 1, 2, 1 }, 7));
        patterns.add(new BarPattern(new int[] { 2, 1, 1, 2, 1, 2, 1, 2 }, 8));
        patterns.add(new BarPattern(new int[] { 2, 1, 1, 2, 1, 2, 2, 1 }, 9));

        return patterns;
    }
}
