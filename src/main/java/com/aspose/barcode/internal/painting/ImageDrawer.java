package com.aspose.barcode.internal.painting;

import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.internal.drawing.RectangleF;

/**
 * Draws the round modules of the encoded data: '@' rings and '^' dots.
 */
public final class ImageDrawer {
    private ImageDrawer() {
    }

    /**
     * Draws a ring filling the module cell: a disc of the fore color with a hole of the back color
     * half its size.
     */
    public static void drawImage(GraphicsSurface g, int foreColor, int backColor, int moduleWidth, int lineHeight, int x, int y) {
        fillOval(g, foreColor, x, y, moduleWidth, lineHeight);
        fillOval(g, backColor, x + moduleWidth / 4.0f, y + lineHeight / 4.0f, moduleWidth / 2.0f, lineHeight / 2.0f);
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
