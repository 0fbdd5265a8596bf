package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders Code 16K, with a separator bar above, between and below the rows; the top and bottom
 * bars reach over the quiet zones.
 */
public class Code16KRenderer extends StackedBarCodeRenderer {
    private static final int QUIET_MODULES = 6;
    private static final int MARKER_MODULES = 1;

    public Code16KRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new Code16KEncoder(parameters));
    }

    @Override
    protected void calculateBarHeight() {
        super.calculateBarHeight();
        getLayout().setBarHeight(getLayout().getBarHeight() + getLayout().getModuleWidth());
    }

    @Override
    protected void calculateLayoutMetrics() {
        super.calculateLayoutMetrics();
        getLayout().setMarginLeft(getLayout().getMarginLeft() + QUIET_MODULES * getLayout().getModuleWidth());
        getLayout().setMarginRight(getLayout().getMarginRight() + MARKER_MODULES * getLayout().getModuleWidth());
    }

    @Override
    public void drawBarCode(GraphicsSurface graphics) {
        super.drawBarCode(graphics);
        drawSeparators(graphics, 0, QUIET_MODULES, MARKER_MODULES);
    }
}
