/*
 * Connects DataBar Stacked to the stacked renderer base by building it with the builder and a
 * DatabarStackedEncoder over the given parameters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.DatabarStackedEncoder;

/**
 * Renders DataBar Stacked.
 */
public class DatabarStackedRenderer extends StackedBarCodeRenderer {
    public DatabarStackedRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new DatabarStackedEncoder(parameters));
    }
}
