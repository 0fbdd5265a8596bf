package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * Layout parameters for DataLogic 2 of 5: the Matrix 2 of 5 digit templates between a start of
 * two narrow bars and a stop of a wide and a narrow bar, the start of the Matrix 2 of 5 stop.
 */
class DataLogic2Of5Layout extends Standard2Of5Layout {
    public final static DataLogic2Of5Layout INSTANCE = new DataLogic2Of5Layout();

    protected DataLogic2Of5Layout() {
        super(DecodeType.DATA_LOGIC_2_OF_5, new int[] {1, 1, 1, 1}, new int[] {3, 1, 1}, new int[] {3, 1, 1, 1, 1});
    }

    /**
     * The Matrix 2 of 5 digits: bar, space, bar, space, bar and a narrow space, two of the first
     * five wide. The id equals the digit.
     */
    @Override
    protected GenericList<BarPattern> createPatterns() {
        GenericList<BarPattern> patterns = new GenericList<>();

        patterns.add(new BarPattern(new int[] {1, 1, 3, 3, 1, 1}, 0));
        patterns.add(new BarPattern(new int[] {3, 1, 1, 1, 3, 1}, 1));
        patterns.add(new BarPattern(new int[] {1, 3, 1, 1, 3, 1}, 2));
        patterns.add(new BarPattern(new int[] {3, 3, 1, 1, 1, 1}, 3));
        patterns.add(new BarPattern(new int[] {1, 1, 3, 1, 3, 1}, 4));
        patterns.add(new BarPattern(new int[] {3, 1, 3, 1, 1, 1}, 5));
        patterns.add(new BarPattern(new int[] {1, 3, 3, 1, 1, 1}, 6));
        patterns.add(new BarPattern(new int[] {1, 1, 1, 3, 3, 1}, 7));
        patterns.add(new BarPattern(new int[] {3, 1, 1, 3, 1, 1}, 8));
        patterns.add(new BarPattern(new int[] {1, 3, 1, 3, 1, 1}, 9));

        return patterns;
    }
}
