package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.maxicode.MaxiCodeEncoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders MaxiCode: the hexagon modules on square cells, odd rows shifted half a module, and the
 * bull's-eye around the module the encoder marks '@'.
 */
public class MaxiCodeRenderer extends DefaultBarcodeGenerator {
    /**
     * Radii of the bull's-eye circles in modules, outermost first, dark and light by turns.
     */
    private static final float[] TARGET_RADII = {4.41f, 3.65f, 2.89f, 2.12f, 1.35f, 0.58f};

    public MaxiCodeRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new MaxiCodeEncoder(parameters));
    }

    @Override
    public void drawBarCode(GraphicsSurface graphics) {
        super.drawBarCode(graphics);
        String[] rows = getEncodedData().split("\n");
        for (int row = 0; row < rows.length; row++) {
            int column = rows[row].replace(":", "").indexOf('@');
            if (column < 0) {
                continue;
            }
            // ':' shifts a row by half a module, rounded down as drawBarCode does.
            int shift = rows[row].startsWith(":") ? getLayout().getModuleWidth() / 2 : 0;
            float moduleWidth = getLayout().getModuleWidth();
            float centreX = (column + 0.5f) * moduleWidth + shift;
            float centreY = (row + 0.5f) * getLayout().getBarHeight();
            for (int i = 0; i < TARGET_RADII.length; i++) {
                ColorRef color = graphics.createColor(i % 2 == 0 ? getBuilder().getForeColor() : getBuilder().getBackColor());
                float radius = TARGET_RADII[i] * moduleWidth;
                graphics.fillOval(color, new RectangleF(centreX - radius, centreY - radius, 2 * radius, 2 * radius));
                color.dispose();
            }
        }
    }
}
