package com.aspose.barcode;

/**
 * Renders Codablock F and GS1 Codablock F, with a separator bar above, between and below the
 * rows; the bars between rows leave out the start and stop characters' width.
 */
public class CodablockRenderer extends StackedBarCodeRenderer {
    private static final int INSET_MODULES = 11;

    public CodablockRenderer(BarCodeBuilder builder, BarCodeSettings encoder) {
        super(builder, encoder);
    }

    @Override
    protected void calculateBarHeight() {
        super.calculateBarHeight();
        getLayout().setBarHeight(getLayout().getBarHeight() + getLayout().getModuleWidth());
    }

    @Override
    public void drawBarCode(GraphicsSurface graphics) {
        super.drawBarCode(graphics);
        drawSeparators(graphics, INSET_MODULES, 0, 0);
    }
}
