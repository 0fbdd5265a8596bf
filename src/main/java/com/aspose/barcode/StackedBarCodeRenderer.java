package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Internal class. Renders the stacked symbologies, whose encoders give one line of modules per
 * row: each row is the Y-dimension high.
 */
public abstract class StackedBarCodeRenderer extends BarCodeRenderer {
    protected StackedBarCodeRenderer(BarCodeBuilder builder, BarCodeSettings encoder) {
        super(builder, encoder);
    }

    @Override
    protected void calculateBarHeight() {
        getLayout().setBarHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiY(), getBuilder().getyDimension()) + 0.5f), 13));
    }

    /**
     * Draws the separator bars of Code 16K and Codablock F as the generator's stacked layouts draw
     * them, one module high: over the top module of the first row, and over the bottom module of
     * every row, which is one module higher for it (the last row's is the bottom bar). The bars
     * between rows leave out {@code inset} modules at both ends; the top and bottom bars reach
     * {@code before} modules before the rows and {@code after} modules after them.
     */
    protected void drawSeparators(GraphicsSurface graphics, int inset, int before, int after) {
        BarcodeMetrics layout = getLayout();
        int module = layout.getModuleWidth();
        String data = getEncodedData();
        int rows = 1;
        for (int i = 0; i + 1 < data.length(); i++) {
            rows += data.charAt(i) == '\n' ? 1 : 0;
        }
        int width = (int) layout.getBarCodeSize().getWidth();
        int top = 0;
        if (getBuilder().getCodeLocation() == 0) {
            // The code text stands above the rows.
            top = (int) layout.getBarCodeSize().getHeight() - rows * layout.getBarHeight();
        }
        ColorRef brush = graphics.createColor(getBuilder().getForeColor());
        try {
            int edge = -before * module;
            int length = width + (before + after) * module;
            graphics.fillRegion(brush, new BoundsInt(edge, top, length, module));
            for (int row = 1; row <= rows; row++) {
                int y = top + row * layout.getBarHeight() - module;
                graphics.fillRegion(brush, row < rows ? new BoundsInt(inset * module, y, width - 2 * inset * module, module)
                        : new BoundsInt(edge, y, length, module));
            }
        } finally {
            brush.dispose();
        }
    }
}
