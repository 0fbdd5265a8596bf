package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * Layout parameters for Standard 2 of 5: the digit templates plus the start and stop guard
 * combinations.
 */
class Standard2Of5Layout extends ScanParams {
    public final static Standard2Of5Layout INSTANCE = new Standard2Of5Layout();

    /**
     * IATA 2 of 5: the same digits between two narrow bars and a wide and a narrow bar, the start
     * of the Standard stop.
     */
    public final static Standard2Of5Layout IATA = new Standard2Of5Layout(DecodeType.IATA_2_OF_5,
            new int[] {1, 1, 1, 1}, new int[] {3, 1, 1}, new int[] {3, 1, 1, 1, 3});

    protected Standard2Of5Layout() {
        this(DecodeType.STANDARD_2_OF_5, new int[] {3, 1, 3, 1, 1, 1}, new int[] {3, 1, 1, 1, 3}, null);
    }

    /**
     * @param longerStop the stop of another symbology that begins with this stop, or null
     */
    protected Standard2Of5Layout(SingleDecodeType type, int[] start, int[] stop, int[] longerStop) {
        decodeType = type;
        GenericList<BarPattern> digitTemplates = createPatterns();

        // Guard ids 10000, 20000 and 30000 stay clear of the digit ids 0 to 9. The Standard start
        // guard has 6 elements and its stop guard 5.
        BarPattern startPattern = new BarPattern(start, 10 * 1000);
        BarPattern stopPattern  = new BarPattern(stop, 20 * 1000);

        GenericList<BarPattern> startColumn = prependRows(startPattern, digitTemplates);
        GenericList<BarPattern> stopColumn  = appendRows(stopPattern,  digitTemplates);

        // Rows combining the start and stop guards (id 30000) go into the stop column as well.
        stopColumn.addRange(wrapRows(startPattern, stopPattern, digitTemplates, 30 * 1000));

        // A longer stop outmatches this one where a symbol has it; its rows (id 20100) name no
        // digit, so no read ends on them, and that symbol is not read as this type.
        if (longerStop != null) {
            stopColumn.addRange(appendRows(new BarPattern(longerStop, 20100), digitTemplates));
        }

        // settings gets the start-guard rows, endGuard gets the bare digit templates, and
        // startGuard gets the stop rows.
        settings = new PointClusterer();
        settings.addPoints(startColumn);
        settings.groupByLength(decodeType);

        endGuard = new PointClusterer();
        endGuard.addPoints(digitTemplates);
        endGuard.groupByLength(decodeType);

        startGuard = new PointClusterer();
        startGuard.addPoints(stopColumn);
        startGuard.groupByLength(decodeType);
    }

    @Override
    public float getQuietRatio() {
        return 1.5F;
    }

    @Override
    public float getMinRatio() {
        return 0.73F;
    }

    @Override
    public float getMaxRatio() {
        return 0.4F;
    }

    @Override
    public int getWindowSize() {
        return 10;
    }

    @Override
    public int getStepCount() {
        return 6;
    }

    @Override
    public int getMinWidth() {
        return 6;
    }

    @Override
    public int getMaxWidth() {
        return 12;
    }

    @Override
    public float getScale() {
        return 0.75F;
    }

    @Override
    public int getScanOffset() {
        return 1;
    }

    @Override
    public int getRowRetryOffset() {
        return 1;
    }

    @Override
    public int getEdgeRetryOffset() {
        return 2;
    }

    /**
     * Each template has ten elements, narrow 1 and wide 3, with exactly two wide ones, both at
     * even positions. Each therefore sums to 14. The id equals the digit.
     */
    protected GenericList<BarPattern> createPatterns() {
        GenericList<BarPattern> patterns = new GenericList<>();

        patterns.add(new BarPattern(new int[] {1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
        patterns.add(new BarPattern(new int[] {3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
        patterns.add(new BarPattern(new int[] {1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
        patterns.add(new BarPattern(new int[] {3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
        patterns.add(new BarPattern(new int[] {1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
        patterns.add(new BarPattern(new int[] {3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
        patterns.add(new BarPattern(new int[] {1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
        patterns.add(new BarPattern(new int[] {1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
        patterns.add(new BarPattern(new int[] {3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
        patterns.add(new BarPattern(new int[] {1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));

        return patterns;
    }
}
