package com.aspose.barcode;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.FontStyle;
import com.aspose.barcode.generation.Unit;

/**
 * Builds the text paints that stand for fonts.
 */
public final class FontHelper {
    private FontHelper() {
    }

    /**
     * @return a copy of the paint with another text size
     */
    public static TextPaint withSize(TextPaint font, float size) {
        TextPaint result = new TextPaint(font);
        result.setTextSize(size);
        return result;
    }

    /**
     * @param family typeface of the font, null for the default one
     * @param size   font size
     * @param style  {@link FontStyle} flags
     */
    public static TextPaint toTextPaint(Typeface family, Unit size, int style) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Bold and Italic have the values of Typeface.BOLD and Typeface.ITALIC.
        paint.setTypeface(Typeface.create(family, style & (FontStyle.Bold | FontStyle.Italic)));
        paint.setUnderlineText((style & FontStyle.Underline) != 0);
        paint.setStrikeThruText((style & FontStyle.Strikeout) != 0);
        paint.setTextSize(size.getPixels());
        return paint;
    }
}
