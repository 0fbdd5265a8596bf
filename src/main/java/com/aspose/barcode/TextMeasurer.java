/*
 * Measures the size a string takes when drawn with a given TextPaint, inside a box of the given
 * width and 10000 units tall. The renderer is built on a fresh 1x1 bitmap whose resolution comes
 * from the two scale values fixed at construction.
 */
package com.aspose.barcode;

import android.graphics.Rect;
import android.text.TextPaint;

public class TextMeasurer implements com.aspose.barcode.internal.numeric.Disposable {
    private final float scaleX;
    private final float scaleY;

    public TextMeasurer(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void dispose() {

    }

    public com.aspose.barcode.internal.drawing.SizeF measure(String text, float width, TextPaint font) {
        com.aspose.barcode.internal.drawing.SizeF size = createRenderer().measureString(text, font, new Rect(0, 0, (int) width, 10000));
        // Copies width and height into a new SizeF instead of returning the renderer's object.
        return new com.aspose.barcode.internal.drawing.SizeF(size.getWidth(), size.getHeight());
    }

    private com.aspose.barcode.internal.drawing.Renderer createRenderer() {
        // Every measure call builds a new bitmap and renderer; nothing is cached between calls.
        com.aspose.barcode.internal.drawing.BitmapImage bmp = new com.aspose.barcode.internal.drawing.BitmapImage(1, 1);
        try {
            // Only non-default (96 dpi) scales change the bitmap resolution
            if (96 != com.aspose.barcode.internal.util.TypeUtils.convert(scaleX, 13)
                || 96 != com.aspose.barcode.internal.util.TypeUtils.convert(scaleY, 13)) {
                 bmp.setResolution(scaleX, scaleY);
            }
            return com.aspose.barcode.internal.drawing.Renderer.fromBitmap(bmp);
        } finally {
            // This only clears the local variable; nothing is disposed here.
            if (bmp != null) {
                bmp = null;
            }
        }
    }
}
