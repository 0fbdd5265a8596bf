/*
 * Lays out and draws one barcode caption. layoutCaption measures the text through a TextMeasurer,
 * picks an X offset from the alignment and the layout's zone widths, and stores the rectangle in
 * the shared CaptionPlacement. drawCaption later draws the text into that rectangle on a
 * GraphicsSurface. layoutCaption must run first, since the placement's rectangle is empty until
 * then.
 */
package com.aspose.barcode.internal.render;

import android.text.TextPaint;

import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.TextMeasurer;
import com.aspose.barcode.internal.caption.CaptionPlacement;
import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * 负责条码的标题渲染。
 */
public class CaptionRenderer {

    /**
     * Used only for measuring; drawing goes through the surface passed to drawCaption.
     */
    private final TextMeasurer graphics;
    private final CaptionPlacement placement;

    public CaptionRenderer(CaptionPlacement placement, TextMeasurer graphics) {
        this.placement = placement;
        this.graphics = graphics;
    }

    /**
     * Measures twice. The first pass uses width 0 and gives the size used for alignment. The
     * second uses endZone width plus 4 and gives the rectangle's width and height. Y is the
     * caption space, and height is the measured height plus twice the space: with space 5 and
     * height 20 the rectangle has Y 5 and height 30.
     */
    public void layoutCaption(Layout2 layout) {
        float num4 = placement.getCaption().getSpace().getPixels();
        final float num6 = 0.0f;
        final SizeF num8 = measureText(
                placement.getCaption().getText(),
                0.0f,
                placement.getCaption().getFont().getFont()).copy();

        final float num7 = computeAlignX(layout, placement.getCaption().getAlignment(), num8.copy());
        float num10 = num6 + num4;
        float num2 = layout.getEndZone().getWidth() + 4.0f;

        // copyTo overwrites num8 in place; num7 was already computed from the first measurement.
        measureText(placement.getCaption().getText(), num2, placement.getCaption().getFont().getFont()).copyTo(num8);

        float num3 = num4 * 2.0f;
        num2 = num8.getHeight() + num3;
        placement.setRect(new RectangleF(num7, num10, num8.getWidth(), num2));
    }

    /**
     * Aligns within the start zone's width.
     */
    private float computeAlignX(Layout2 layout, int align, SizeF captionSize) {
        final float num = layout.getStartZone().getWidth();
        return computeAlignOffset(layout, align, num, captionSize.copy());
    }

    /**
     * Alignment 0 puts the caption at 0, 2 at zone minus caption width, and any other value
     * centres it. With zone 100 and width 40 these give 0, 60 and 30.
     */
    private float computeAlignOffset(Layout2 layout, int align, float zone, SizeF captionSize) {
        float num;
        switch (align) {
            case 0:
                num = 0.0f;
                break;
            case 2:
                num = zone - captionSize.getWidth();
                break;
            default:
                num = (zone - captionSize.getWidth()) / 2.0f;
                break;
        }
        // A caption at least as wide as the start zone ignores alignment and starts 2 pixels left
        // of the end zone's X.
        if (captionSize.getWidth() >= layout.getStartZone().getWidth()) {
            return layout.getEndZone().getX() - 2.0f;
        }
        else if (num < 0.0f || num > layout.getStartZone().getWidth()) {
            num = 0.0f;
            final float num3 = layout.getTotalWidth();
            if (num3 > layout.getStartZone().getWidth()) {
                switch (align) {
                    case 0:
                        num = ((layout.getStartZone().getWidth() + 0.0f) - num3) / 2.0f + 2.0f;
                        break;
                    case 1:
                        if (captionSize.getWidth() < num3) {
                            num = -(captionSize.getWidth() - layout.getStartZone().getWidth()) / 2.0f + 2.0f;
                        }
                        break;
                    default:
                        if (captionSize.getWidth() < num3) {
                            num = (((num3 - layout.getStartZone().getWidth()) / 2.0f + 0.0f) + 2.0f);
                            if (num <= captionSize.getWidth()) {
                                if (num + captionSize.getWidth() >= layout.getStartZone().getWidth()) {
                                    num = num3 - captionSize.getWidth() - num;
                                }
                                else {
                                    num = layout.getStartZone().getWidth() - captionSize.getWidth() - num;
                                }
                            }
                            else {
                                num = (layout.getStartZone().getWidth() + num) - captionSize.getWidth();
                            }
                        }
                        break;
                }
            }
        }
        return num;
    }

    public void drawCaption(GraphicsSurface graphics) {
        // Nothing is drawn for a hidden caption or for null or empty text.
        if (!placement.getCaption().getVisible() || StringHelper.isNullOrEmpty(placement.getCaption().getText())) {
            return;
        }

        final ColorRef color = graphics.createColor(placement.getCaption().getColor());
        try {
            // Draws into a copy of the stored rectangle; the colour is disposed in finally even if
            // drawing throws.
            graphics.drawTextInBounds(
                    placement.getCaption().getText(),
                    placement.getCaption().getFont().getFont(),
                    color,
                    placement.getRect().copy());
        }
        finally {
            if (color != null) {
                color.dispose();
            }
        }
    }

    /**
     * Forwards to the measurer with the width argument unchanged.
     */
    private SizeF measureText(String text, float num, TextPaint num2) {
        return graphics.measure(text, num, num2);
    }
}
