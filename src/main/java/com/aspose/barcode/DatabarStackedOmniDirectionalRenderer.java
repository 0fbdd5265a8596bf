/*
 * Connects DataBar Stacked Omnidirectional to the stacked renderer base by building it with the
 * builder and a DatabarStackedOmniDirectionalEncoder over the given parameters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.symbology.DatabarStackedOmniDirectionalEncoder;

/**
 * Renders DataBar Stacked Omnidirectional.
 */
public class DatabarStackedOmniDirectionalRenderer extends StackedBarCodeRenderer {
    public DatabarStackedOmniDirectionalRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new DatabarStackedOmniDirectionalEncoder(parameters));
    }
}
