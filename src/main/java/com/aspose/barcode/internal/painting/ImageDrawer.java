package com.aspose.barcode.internal.painting;

import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.internal.drawing.RectangleF;

/**
 * Draws the round modules of the encoded data: the '@' ring module (the MaxiCode bull's-eye) and
 * '^' dots.
 */
public final class ImageDrawer {
    /**
     * Radii of the bull's-eye circles in module widths, outermost first, dark and light by turns.
     */
    private static final float[] TARGET_RADII = {4.41f, 3.65f, 2.89f, 2.12f, 1.35f, 0.58f};

    private ImageDrawer() {
    }

    /**
     * Draws the bull's-eye centred on the module cell: three rings of the fore color around a
     * centre of the back color.
     */
    public static void drawImage(GraphicsSurface g, int foreColor, int backColor, int moduleWidth, int lineHeight, int x, int y) {
        float centreX = x + moduleWidth / 2.0f;
        float centreY = y + lineHeight / 2.0f;
        for (int i = 0; i < TARGET_RADII.length; i++) {
            float radius = TARGET_RADII[i] * moduleWidth;
            fillOval(g, i % 2 == 0 ? foreColor : backColor, centreX - radius, centreY - radius, 2 * radius, 2 * radius);
        }
    }

    /**
     * Draws a dot one module across, centred vertically in its row.
     */
    public static void drawImageBar(GraphicsSurface g, int color, int x, int y, int moduleWidth, int lineHeight) {
        fillOval(g, color, x, y + (lineHeight - moduleWidth) / 2.0f, moduleWidth, moduleWidth);
    }

    private static void fillOval(GraphicsSurface g, int argb, float x, float y, float width, float height) {
        ColorRef color = g.createColor(argb);
        try {
            g.fillOval(color, new RectangleF(x, y, width, height));
        } finally {
            color.dispose();
        }
    }
}
