/*
 * Pairs the Truncated encoder, which reuses the Omnidirectional bars, with the one-row renderer,
 * and replaces only the bar height calculation.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders DataBar Truncated: the DataBar Omnidirectional bars, 13 modules high.
 */
public class DatabarTruncatedRenderer extends BarCodeRenderer {
    public DatabarTruncatedRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new DatabarTruncatedEncoder(parameters));
    }

    @Override
    protected void calculateBarHeight() {
        // super is not called, so the height depends only on the module width; a module width of 3
        // gives bars 39 high.
        getLayout().setBarHeight(13 * getLayout().getModuleWidth());
    }
}
