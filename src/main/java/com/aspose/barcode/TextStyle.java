/*
 * Pairs a TextPaint with a Dimensions, asserting that both are non-null on construction. Both
 * fields are final and have no accessors.
 */
package com.aspose.barcode;

import android.text.TextPaint;

class TextStyle {
    private final Dimensions dimensions;
    private final TextPaint paint;

    public TextStyle(TextPaint paint, Dimensions dimensions) {
        com.aspose.barcode.internal.diagnostics.Assert.isTrue((paint != null));
        com.aspose.barcode.internal.diagnostics.Assert.isTrue((dimensions != null));
        this.dimensions = dimensions;
        this.paint = paint;
    }
}
