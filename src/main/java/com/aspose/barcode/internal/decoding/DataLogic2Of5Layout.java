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
     * The Matrix 2 of 5 digit templates (ids 0 to 9), without its guards.
     */
    @Override
    protected GenericList<BarPattern> createPatterns() {
        GenericList<BarPattern> patterns = new GenericList<>();
        for (BarPattern pattern : Matrix2Of5Patterns.instance.context.points) {
            if (pattern.symbol < 10) {
                patterns.add(pattern);
            }
        }
        return patterns;
    }
}
