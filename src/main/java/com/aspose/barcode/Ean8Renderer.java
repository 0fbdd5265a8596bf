package com.aspose.barcode;

import android.graphics.PointF;

import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders EAN-8 with four digits under each half of the bars.
 */
public class Ean8Renderer extends BarCodeRenderer {
    public Ean8Renderer(BarCodeBuilder barcodeBuilder, EncoderParameters parameters) {
        super(barcodeBuilder, new Ean8Encoder(parameters));
    }

    @Override
    protected float drawCodeText(GraphicsSurface g, RectangleF codeTextRectangle, int barsBottom, ColorRef textColor, ColorRef backColor) {
        // The plain text holds the seven data digits and the check digit.
        String leftDigits = StringHelper.substring(getPlainText(), 0, 4);
        String rightDigits = StringHelper.substring(getPlainText(), 4, 4);
        SizeF textSize = measureText("0000", 10000.0f, getBuilder().getCodeTextFont()).getSize();
        float textHeight = textSize.getHeight();
        if (getBuilder().getCodeLocation() == 2) {
            return textHeight;
        }
        float textY = getBuilder().getCodeLocation() == 0 ? codeTextRectangle.getTop() : barsBottom - textHeight + 2;

        BarcodeMetrics metrics = getLayout();
        // Each half has 28 modules: module 3 to 31 left of the centre guard, 36 to 64 right of it.
        float shiftX = 0;
        if (metrics.getModuleWidth() * 28 > textSize.getWidth()) {
            shiftX = (metrics.getModuleWidth() * 28 - textSize.getWidth()) / 2;
        }
        int penWidth = g.getUnitType() == 1 ? 1 : 0;
        float fillTop = barsBottom - textHeight + 2;
        float fillHeight = textHeight - 2;
        // The fills clear the bars behind the digits, leaving the guards long.
        g.fillRect(backColor, new RectangleF(metrics.getModuleWidth() * 3, fillTop, metrics.getModuleWidth() * 28 + penWidth, fillHeight));
        g.fillRect(backColor, new RectangleF(metrics.getModuleWidth() * 36 - penWidth, fillTop, metrics.getModuleWidth() * 28, fillHeight));
        g.fillRect(backColor, new RectangleF(-penWidth, barsBottom - textHeight / 2, metrics.getModuleWidth() * 67 + 2 * penWidth, textHeight / 2 + penWidth));

        g.drawTextAt(leftDigits, getBuilder().getCodeTextFont(), textColor, new PointF(metrics.getModuleWidth() * 3 + shiftX, textY));
        g.drawTextAt(rightDigits, getBuilder().getCodeTextFont(), textColor, new PointF(metrics.getModuleWidth() * 36 + shiftX, textY));
        return textHeight;
    }

    @Override
    protected void calculateBarHeight() {
        super.calculateBarHeight();
        calculateCaptionHeight();
    }
}
