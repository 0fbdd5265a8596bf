/*
 * Connects DataBar Expanded Stacked to the stacked renderer base by building it with the builder
 * and a DatabarExpandedStackedEncoder made from the same parameters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.DatabarExpandedStackedEncoder;

/**
 * Renders DataBar Expanded Stacked.
 */
public class DatabarExpandedStackedRenderer extends StackedBarCodeRenderer {
    public DatabarExpandedStackedRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new DatabarExpandedStackedEncoder(parameters));
    }
}
