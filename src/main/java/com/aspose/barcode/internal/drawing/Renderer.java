package com.aspose.barcode.internal.drawing;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Measures text as it is laid out when drawn on a bitmap.
 */
public final class Renderer {
    private Renderer() {
    }

    /**
     * @param image bitmap the text is drawn on; text paints are sized in its pixels already
     */
    public static Renderer fromBitmap(BitmapImage image) {
        return new Renderer();
    }

    /**
     * Size of the text wrapped at the layout width: the widest line, rounded up to whole pixels so
     * that the text fits the same width again, by the height of all lines, at most the layout
     * height.
     */
    public SizeF measureString(String text, TextPaint font, Rect layout) {
        // A layout without width does not wrap.
        int width = layout.width() > 0 ? layout.width() : Integer.MAX_VALUE;
        StaticLayout lines = new StaticLayout(text, font, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float textWidth = 0.0f;
        for (int i = 0; i < lines.getLineCount(); i++) {
            textWidth = Math.max(textWidth, lines.getLineWidth(i));
        }
        return new SizeF((float) Math.ceil(textWidth), Math.min(lines.getHeight(), layout.height()));
    }
}
