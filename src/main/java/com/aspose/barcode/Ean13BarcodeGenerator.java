/*
 * Draws EAN-13 human-readable digits around the bars: the first digit in the left margin, digits 2
 * to 7 under the left half, and digits 8 to 12 plus the checksum under the right half.
 * onLayoutComputed widens the left margin by exactly the offset drawCodeText uses for the first
 * digit, so the two formulas must stay in step. calculateBarHeight recomputes the caption height
 * after the base bar height is set.
 */
package com.aspose.barcode;

import android.graphics.PointF;

import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;

/**
 * Renders EAN13 barcode.
 */
public class Ean13BarcodeGenerator extends BarCodeRenderer {
    public Ean13BarcodeGenerator(BarCodeBuilder barcodeBuilder, com.aspose.barcode.internal.parameters.EncoderParameters encoder) {
        super(barcodeBuilder, new Ean13Encoder(encoder));
    }

    public Ean13BarcodeGenerator(BarCodeBuilder barcodeBuilder, BarCodeSettings encoder) {
        super(barcodeBuilder, encoder);
    }

    @Override
    protected float drawCodeText(GraphicsSurface g, RectangleF codeTextRectangle, int advtCheckSumLength, ColorRef textColor, ColorRef checkSumColor) {
        String firstNumber = StringHelper.substring(getPlainText(), 0, 1);
        String tempString = StringHelper.substring(getPlainText(), 1, 6);

        String lastDigits = StringHelper.concat(new String[] {StringHelper.substring(getPlainText(), 7, 5), getProvider().getChecksum() });
        String str1 = "000000";
        // Six zeros give the reference size of one six-digit group, for both height and width.
        SizeF textSize = measureText(str1, 10000.0f, getBuilder().getCodeTextFont()).getSize();

        float fHeight = textSize.getHeight();

        if (getBuilder().getCodeLocation() == 2) {
            // Code location 2 draws nothing but still reports the text height.
            return fHeight;
        }

        // This is the negative of the margin added in onLayoutComputed. For example, text width 55
        // gives (55+5)/6+2 = 12, so the first digit starts 12 units left of the bars.
        float firstNumberX = (-textSize.getWidth() - 5) / 6 - 2;
        float firstNumberY = 0;

        if (getBuilder().getCodeLocation() == 0) {
            firstNumberY = codeTextRectangle.getTop();
        } else {
            firstNumberY = advtCheckSumLength - textSize.getHeight() + 2;
        }

        g.drawTextAt(firstNumber, getBuilder().getCodeTextFont(), textColor, new PointF(firstNumberX, firstNumberY));

        BarcodeMetrics layoutMetricsX = getLayout();
        float resShiftX = 0;
        if (layoutMetricsX.getModuleWidth() * 42 > textSize.getWidth()) {
            // Centers a group over 42 modules. For example, module width 2 and text width 60 give
            // (84-60)/2 = 12.
            resShiftX = (layoutMetricsX.getModuleWidth() * 42 - textSize.getWidth()) / 2;
        }

        // paint control bars
        int penWidth = 0;
        if (g.getUnitType() == 1) {
            // With unit type 1, each fill below is shifted or widened by one unit.
            penWidth = 1;
        }

        float barsTopY = advtCheckSumLength - textSize.getHeight() + 2;
        float barsHeight = textSize.getHeight() - 2;
        // The fills behind the two groups start at modules 3 and 50 and each spans 42 modules,
        // matching the EAN-13 layout of 3+42+5+42+3 = 95. The third fill spans all 95 modules over
        // the lower half of the text height. All three are painted before the text so the digits
        // stay on top.
        g.fillRect(checkSumColor, new RectangleF(layoutMetricsX.getModuleWidth() * 3, barsTopY, layoutMetricsX.getModuleWidth() * 42 + penWidth, barsHeight));
        g.fillRect(checkSumColor, new RectangleF(layoutMetricsX.getModuleWidth() * 50 - penWidth, barsTopY, layoutMetricsX.getModuleWidth() * 42, barsHeight));
        g.fillRect(checkSumColor, new RectangleF(0 - penWidth, advtCheckSumLength - textSize.getHeight() / 2, layoutMetricsX.getModuleWidth() * 95 + 2 * penWidth, textSize.getHeight() / 2 + penWidth));

        firstNumberX = layoutMetricsX.getModuleWidth() * 3 + resShiftX;
        // Both groups share the first digit's y position and are shifted right by resShiftX.
        g.drawTextAt(tempString, getBuilder().getCodeTextFont(), textColor, new PointF(firstNumberX, firstNumberY));
        firstNumberX = layoutMetricsX.getModuleWidth() * 50 + resShiftX;
        g.drawTextAt(lastDigits, getBuilder().getCodeTextFont(), textColor, new PointF(firstNumberX, firstNumberY));

        return fHeight;
    }

    @Override
    protected void onLayoutComputed() {
        if (getBuilder().getCodeLocation() != 2) {
            String str1 = "000000";
            SizeF textSize = measureText(str1, 10000.0f, getBuilder().getCodeTextFont()).getSize();

            // add space for the text
            float fNeeded = (textSize.getWidth() + 5) / 6 + 2;
            // Only grows the margin; a larger existing left margin is kept.
            if (getLayout().getMarginLeft() < fNeeded) {
                getLayout().setMarginLeft(fNeeded);
            }
        }
    }

    @Override
    protected void calculateBarHeight() {
        // do normal logic
        super.calculateBarHeight();

        // then recompute the caption height
        calculateCaptionHeight();
    }
}
