/*
 * Renders a UPC-A barcode with its digits printed as a caption, using UpcABarcode for the bars.
 * After layout it widens the margins so the first digit fits left of the bars and the check digit
 * fits right of them. When drawing, it fills barColor blocks at the foot of the bars, then writes
 * the first digit, both five-digit groups and the check digit. Code location 2 skips the margin
 * changes and the drawing, but drawCodeText still returns the caption height.
 */
package com.aspose.barcode;

import android.text.TextPaint;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.StringHelper;

public class UpcAWithCaption extends BarCodeRenderer {

    public UpcAWithCaption(BarCodeBuilder builder, com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
        super(builder, new UpcABarcode(barcodeSettings));
    }

    @Override
    protected void onLayoutComputed() {
        if (getBuilder().getCodeLocation() != 2) {
            // The value measured is the width of one "0" in the code text font. It sets the
            // minimum left margin, and the same width plus 2 sets the minimum right margin.
            float minBarHeight = measureText("0", 1000.0f, getBuilder().getCodeTextFont()).deepClone().getWidth();
            if (getLayout().getMarginLeft() < minBarHeight) {
                getLayout().setMarginLeft(minBarHeight);
            }
            float textAreaHeight = minBarHeight + 2;
            if (getLayout().getMarginRight() < textAreaHeight) {
                getLayout().setMarginRight(textAreaHeight);
            }
        }
    }

    @Override
    protected float drawCodeText(GraphicsSurface g, RectangleF rect, int barTop, ColorRef codeTextColor, ColorRef barColor) {
        float ofs = 0;
        // These are start-and-length slices, so the plain text needs 11 characters. Index 0 is the
        // lone left digit, 1-5 form the left group and 6-10 the right group.
        String leftDigit = StringHelper.substring(getPlainText(), 0, 1);
        String leftCap = StringHelper.substring(getPlainText(), 1, 5);
        String rightCap = StringHelper.substring(getPlainText(), 6, 5);
        // The check digit is taken from the provider's checksum, not from the text.
        String rightDigit = getProvider().getChecksum();
        TextPaint codeTextFont = getBuilder().getCodeTextFont();

        SizeF size = measureText("00000", 10000.0f, codeTextFont).deepClone();
        SizeF digitSize = measureText("0", 1000.0f, codeTextFont).deepClone();

        float captionHeight = size.getHeight();
        if (getBuilder().getCodeLocation() == 2) {
            return captionHeight;
        }
        BarcodeMetrics metrics = getLayout();
        // Location 0 writes at the top of rect; any other location places the text one text height
        // above it.
        float dy = (getBuilder().getCodeLocation() == 0) ? rect.getTop() : rect.getTop() - size.getHeight();

        // When 35 modules are wider than the five-digit text, the text is centred by half the
        // spare width. For example, module 2 gives 70, and a text width of 50 gives ofs 10.
        if ((metrics.getModuleWidth() * 35) > size.getWidth()) {
            ofs = ((metrics.getModuleWidth() * 35) - size.getWidth()) / 2.0f;
        }
        // A negative x puts the first digit left of the bars, inside the left margin set by
        // onLayoutComputed.
        g.drawText(leftDigit, codeTextFont, codeTextColor, -digitSize.getWidth(), dy);
        // Unit type 1 widens the blocks by one unit and moves their edges out by one.
        int flambda = (g.getUnitType() == 1) ? 1 : 0;

        // The two blocks start at module 10 and module 50 (less flambda) and are 35 modules wide
        // each. They run from one rounded caption height above barTop down to barTop.
        g.fillRegion(barColor,
                new BoundsInt(
                        (metrics.getModuleWidth() * 10),
                        barTop - (int) TypeUtils.convert(captionHeight + 0.5f, 13),
                        (metrics.getModuleWidth() * 35) + flambda,
                        (int) TypeUtils.convert(captionHeight + 0.5f, 13))
        );

        g.fillRegion(barColor,
                new BoundsInt(
                        (metrics.getModuleWidth() * 50) - flambda,
                        barTop - (int) TypeUtils.convert(captionHeight + 0.5f, 13),
                        (metrics.getModuleWidth() * 35),
                        (int) TypeUtils.convert(captionHeight + 0.5f, 13))
        );

        // The third block spans the full 95 modules plus flambda on each side. It is half a
        // caption height tall and ends at barTop, plus flambda.
        g.fillRegion(barColor,
                new BoundsInt(
                        -flambda,
                        (int) TypeUtils.convert(barTop - captionHeight / 2.0f + 0.5f, 13),
                        (metrics.getModuleWidth() * 95) + 2 * flambda,
                        (int) TypeUtils.convert(captionHeight / 2.0f + 0.5f, 13) + flambda)
        );

        float n = metrics.getModuleWidth() * 10 + ofs;
        float mid = metrics.getModuleWidth() * 50 + ofs;
        // The check digit starts 2 units past the 95-module width, in the right margin set by
        // onLayoutComputed.
        float r = metrics.getModuleWidth() * 95 + 2;
        g.drawText(leftCap, codeTextFont, codeTextColor, n, dy);
        g.drawText(rightCap, codeTextFont, codeTextColor, mid, dy);
        g.drawText(rightDigit, codeTextFont, codeTextColor, r, dy);
        return captionHeight;
    }

    @Override
    protected void calculateBarHeight() {
        super.calculateBarHeight();
        calculateCaptionHeight();
    }
}
