/*
 * Renders a UPC-E barcode with its text as a caption, using UpcEBarcode for the bars. After layout
 * it raises the left margin from the measured width of six zeros and the right margin from one
 * zero's width plus 2. When drawing, it fills two barColor rectangles at the foot of the bars. It
 * then writes the number-system digit on the left, the six data digits over a 42-module span and
 * the check digit on the right. Code location 2 skips both steps but still returns the caption
 * height.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;

public class UpcEWithCaption extends BarCodeRenderer {

    public UpcEWithCaption(BarCodeBuilder builder, com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
        super(builder, new UpcEBarcode(barcodeSettings));
    }

    @Override
    protected void onLayoutComputed() {
        if (getBuilder().getCodeLocation() != 2) {
            SizeF size = measureText("000000", 10000.0f, getBuilder().getCodeTextFont()).deepClone();
            // One sixth of the six-digit width, plus 5/6 and then 2 more units. For example, a
            // width of 60 gives 65/6 + 2, about 12.83.
            float minBarHeight = ((size.getWidth() + 5) / 6.0f) + 2; // space for the leading digit
            if (getLayout().getMarginLeft() < minBarHeight) {
                getLayout().setMarginLeft(minBarHeight);
            }
            // Reuses size for a single "0", whose width plus the 2-unit gap is the minimum right
            // padding for the check digit.
            measureText("0", 10000.0f, getBuilder().getCodeTextFont()).cloneTo(size);
            if (getLayout().getMarginRight() < size.getWidth() + 2) {
                getLayout().setMarginRight(size.getWidth() + 2);
            }
        }
    }

    @Override
    protected float drawCodeText(GraphicsSurface g, RectangleF rect, int barTop, ColorRef codeTextColor, ColorRef barColor) {
        // The display text set by UpcEBarcode has 7 characters. Index 0 is the number-system
        // digit, and the slice starting at 1 with length 6 is the caption.
        String leftDigit = CharHelper.charToString(getPlainText().charAt(0));
        String rightDigit = getProvider().getChecksum();
        String caption = StringHelper.substring(getPlainText(), 1, 6);
        SizeF size = measureText("000000", 10000.0f, getBuilder().getCodeTextFont()).deepClone();
        float captionHeight = size.getHeight();
        if (getBuilder().getCodeLocation() == 2) {
            return captionHeight;
        }

        // Location 0 uses the top of rect. Otherwise the text starts one text height, less 2,
        // above barTop, the same top edge as the first rectangle.
        float dy = (getBuilder().getCodeLocation() == 0) ? rect.getTop() : barTop - size.getHeight() + 2;
        // (-w - 5)/6 - 2 equals minus the left-margin value from onLayoutComputed, so the digit
        // starts at the margin's left edge.
        g.drawText(leftDigit, getBuilder().getCodeTextFont(), codeTextColor, (-size.getWidth() - 5) / 6.0f - 2, dy);

        float ofs = 0;
        BarcodeMetrics metrics = getLayout();
        float fSize1 = metrics.getModuleWidth() * 42;
        float fSize2 = size.getWidth();
        // When 42 modules are wider than the text, the caption is centred within them. For
        // example, module 2 gives 84, and a text width of 60 gives ofs 12.
        if (fSize1 > fSize2) {
            ofs = ((metrics.getModuleWidth() * 42) - size.getWidth()) / 2.0f;
        }

        // Unit type 1 widens the rectangles by one unit.
        int flambda = (g.getUnitType() == 1) ? 1 : 0;
        
        // Starts at module 3 and spans 42 modules plus flambda. It runs from the text height less
        // 2 above barTop down to barTop.
        g.fillRect(barColor, new RectangleF(
        	metrics.getModuleWidth() * 3,
        	barTop - size.getHeight() + 2,
        	metrics.getModuleWidth() * 42 + flambda,
        	size.getHeight() - 2
        ));
       
        // Spans the whole 51-module width with flambda on each side. It covers half a text height
        // above barTop, plus flambda.
        g.fillRect(barColor,
                new RectangleF(
                        -flambda,
                        barTop - size.getHeight() / 2,
                        metrics.getModuleWidth() * 51 + 2 * flambda,
                        (size.getHeight() / 2) + flambda)
        );
        

        float n = (metrics.getModuleWidth() * 3) + ofs;
        // The check digit starts 2 units past the 51-module width, within the right margin set by
        // onLayoutComputed.
        float r = metrics.getModuleWidth() * 51 + 2;

        g.drawText(caption, getBuilder().getCodeTextFont(), codeTextColor, n, dy);
        g.drawText(rightDigit, getBuilder().getCodeTextFont(), codeTextColor, r, dy);

        return captionHeight;
    }

    @Override
    protected void calculateBarHeight() {
        super.calculateBarHeight();
        calculateCaptionHeight();
    }
}
