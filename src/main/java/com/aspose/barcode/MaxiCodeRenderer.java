package com.aspose.barcode;

import android.graphics.Point;

import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.maxicode.MaxiCodeEncoder;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders MaxiCode: hexagon modules, odd rows shifted half a module, and the bull's-eye around the
 * module the encoder marks '@'.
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
        String data = getEncodedData();
        // The base class lays out the code text; the modules are drawn here as hexagons.
        setEncodedData(data.replace('v', ',').replace('@', ','));
        super.drawBarCode(graphics);
        setEncodedData(data);
        int moduleWidth = getLayout().getModuleWidth();
        int rowHeight = getLayout().getBarHeight();
        String[] rows = data.split("\n");
        ColorRef fore = graphics.createColor(getBuilder().getForeColor());
        for (int row = 0; row < rows.length; row++) {
            // ':' shifts a row by half a module, rounded down as drawBarCode does.
            int shift = rows[row].startsWith(":") ? moduleWidth / 2 : 0;
            String modules = rows[row].replace(":", "");
            for (int column = 0; column < modules.length(); column++) {
                float centreX = (column + 0.5f) * moduleWidth + shift;
                float centreY = (row + 0.5f) * rowHeight;
                if (modules.charAt(column) == 'v') {
                    graphics.fillPolygon(fore, hexagon(centreX, centreY, moduleWidth, rowHeight));
                } else if (modules.charAt(column) == '@') {
                    drawTarget(graphics, centreX, centreY, moduleWidth);
                }
            }
        }
        fore.dispose();
    }

    /**
     * A hexagon with a vertex up, one module wide; rows a module apart interlock.
     */
    private static Point[] hexagon(float centreX, float centreY, int width, int rowHeight) {
        float half = width / 2.0f;
        float quarter = rowHeight / 3.0f;
        return new Point[]{
                new Point(Math.round(centreX), Math.round(centreY - 2 * quarter)),
                new Point(Math.round(centreX + half), Math.round(centreY - quarter)),
                new Point(Math.round(centreX + half), Math.round(centreY + quarter)),
                new Point(Math.round(centreX), Math.round(centreY + 2 * quarter)),
                new Point(Math.round(centreX - half), Math.round(centreY + quarter)),
                new Point(Math.round(centreX - half), Math.round(centreY - quarter))};
    }

    private void drawTarget(GraphicsSurface graphics, float centreX, float centreY, int moduleWidth) {
        for (int i = 0; i < TARGET_RADII.length; i++) {
            ColorRef color = graphics.createColor(i % 2 == 0 ? getBuilder().getForeColor() : getBuilder().getBackColor());
            float radius = TARGET_RADII[i] * moduleWidth;
            graphics.fillOval(color, new RectangleF(centreX - radius, centreY - radius, 2 * radius, 2 * radius));
            color.dispose();
        }
    }
}
