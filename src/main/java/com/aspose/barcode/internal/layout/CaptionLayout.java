/*
 * Lays out and draws the code text as separate digit groups, each set into a strip cleared from
 * the bars. addCodeText runs while the layout is built. It creates the caption and, in auto-size
 * modes 1 and 2, shrinks the font until a group of zeros fits one section. It stores the measured
 * width in textWidth and moves the caption, the zones and the barcode width to make room for a
 * leading character. drawCodeText later uses textWidth and the caption rectangle to clear
 * background strips, then draws the leading character, the middle group and the right group with
 * its checksum. Subclasses change the protected fields to resize the groups.
 */
package com.aspose.barcode.internal.layout;

import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.ColorRef;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.common.helpers.GeometryHelper;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.Caption;
import com.aspose.barcode.internal.caption.CaptionPlacement;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.StringHelper;

class CaptionLayout extends SupplementEncoder {
    /**
     * Characters per group; a group spans moduleUnits × digitCount modules, which is 42 with the
     * defaults.
     */
    protected int digitCount = 6;
    /**
     * When false, no leading character is drawn and its left margin is set to 0.
     */
    protected boolean showText = true;
    protected int moduleUnits = 7;
    /**
     * Modules covered by the lower strip cleared under the caption, and the offset at which a
     * separate checksum is drawn.
     */
    protected int rightSectionUnits = 95;
    protected int extraSpacing = 0;
    /**
     * Only the value 2 clears the right strip and draws the right group.
     */
    protected int sectionCount = 2;
    /**
     * Width of digitCount zeros in the final font; addCodeText sets it and drawCodeText uses it to
     * centre each group.
     */
    private float textWidth;

    public CaptionLayout(BarCodeGenerator gen, BarCodeSettings eSpace1, BarCodeSettings eSpace2) {
        super(gen, eSpace1, eSpace2);
    }

    @Override
    protected void addCodeText() {
        // Location 2 creates no caption, and drawCodeText returns early for the same location.
        if (getGenerator().getCodeTextStyle().getLocation() == 2)
            return;
        Caption caption = new Caption(getDisplayText2(), true,
                getGenerator().getCodeTextStyle().getAlignment(),
                getGenerator().getCodeTextStyle().getSpace(),
                getGenerator().getCodeTextStyle().getColor(), getGenerator().getCodeTextStyle().getFont());
        getDrawing().setCurrentCaption(new CaptionPlacement(caption, 1));
        CaptionPlacement container = getDrawing().getCurrentCaption();
        // The font starts at bar height × scale in pixels, and the loop drops it one whole point
        // at a time. With spacing 2, a group of six zeros must fit 2 × 7 × 6 = 84 pixels. The
        // final size is copied back to the generator's text style.
        if (getGenerator().getAutoSizeMode() == 1 ||
                getGenerator().getAutoSizeMode() == 2) {
            caption.getFont().getSize().setPixels(getGenerator().getBarHeight().getPixels() *
                    getDrawing().getScale());
            float maxWidth = getDrawing().getSpacing() * moduleUnits * digitCount;
            TextPaint textPaint = caption.getFont().getFont();
            TextPaint shrunkPaint;
            // shrink the font until the digits fit into their section
            for (SizeF textSize = getBitmapCanvas().measure(
                    StringHelper.repeat('0', digitCount), 10000.0F, textPaint);
                 textSize.getWidth() > maxWidth;
                 textSize = getBitmapCanvas().measure(
                         StringHelper.repeat('0', digitCount), 10000.0F, shrunkPaint)) {
                caption.getFont().getSize().setPoint(((int) caption
                        .getFont()
                        .getSize()
                        .getPoint() - 1));
                shrunkPaint = caption.getFont().getFont();
            }
            getGenerator().getCodeTextStyle().getFont().getSize().setPoint(
                    caption.getFont()
                            .getSize()
                            .getPoint());
        }
        TextPaint font = caption.getFont().getFont();
        SizeF textSize = getBitmapCanvas().measure(StringHelper.repeat('0', digitCount),
                10000.0F, font);
        textWidth = textSize.getWidth();
        // Left edge of the caption relative to the bars, negative to leave room for the leading
        // character: textWidth 79, six digits and X dimension 1 give (−79 − 5) / 6 − 2 − 1 = −17.
        float leftBoundary = (-textWidth - 5.0F) / digitCount - 2.0F - getGenerator()
                .getXDimension()
                .getPixels();
        if (!showText)
            leftBoundary = 0;
        float supplementOffset = -textSize.getHeight() + 2.0F;
        float textSpacing = textSize.getHeight();
        getDrawing().getCurrentCaption().setRect(new RectangleF(leftBoundary, 0,
                getDrawing().getStartZone().getWidth(), textSpacing));
        // Alignment 1 moves the caption down by the start-zone height. In mode 0 it is then raised
        // by half its height, and the start zone is adjusted by that half plus one. The other
        // modes raise it by its full height and adjust the end zone by minus half of it.
        if (container.getAlignment() == 1) {
            container.setRect(GeometryHelper.moveOrigin(container.getRect().copy(),
                    0, (0 +
                            getDrawing().getStartZone().getHeight())));
            if (getGenerator().getAutoSizeMode() == 0) {
                container.setRect(GeometryHelper.moveOrigin(container.getRect().copy(), 0,
                        -container.getRect().getHeight() / 2));
                getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                        0, (container.getRect().getHeight() / 2 + 1)));
            } else {
                container.setRect(GeometryHelper.moveOrigin(container.getRect().copy(), 0, -container
                        .getRect()
                        .getHeight()));
                getDrawing().setEndZone(GeometryHelper.shiftOrigin(getDrawing().getEndZone().copy(),
                        0, -container.getRect().getHeight() / 2));
            }
        }
        float leftIndent = getDrawing().getCurrentCaption().getRect().getX();
        // A negative edge would put the leading character left of the image. The caption and the
        // bars therefore move right by its size, e.g. 17 pixels for −17. Outside mode 0 the zones
        // are also adjusted, and without a supplement the barcode width grows by 17.
        if (leftIndent < 0) {
            getDrawing().getCurrentCaption().setRect(GeometryHelper.moveOrigin(getDrawing().getCurrentCaption().getRect().copy(),
                    -leftIndent, 0));
            getDrawing().setEndZone(GeometryHelper.moveOrigin(getDrawing().getEndZone().copy(),
                    -leftIndent, 0));
            if (getGenerator().getAutoSizeMode() != 0) {
                if (hasSupplement()) {
                    if (getGenerator().getAutoSizeMode() == 2) {
                        getDrawing().setEndZone(GeometryHelper.shiftOrigin(getDrawing().getEndZone().copy(),
                                leftIndent, 0));
                    } else {
                        getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                                -leftIndent, 0));
                    }
                } else {
                    getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                            -leftIndent, 0));
                    getGenerator().getBarCodeWidth().setPixels(getGenerator().getBarCodeWidth().getPixels() + -leftIndent);
                }
            }
        }
        // The inherited addExtraSpace flag repeats the zone and width adjustment with the
        // leftIndent read before the move, in any auto-size mode.
        if (addExtraSpace) {
            if (hasSupplement()) {
                if (getGenerator().getAutoSizeMode() == 2) {
                    getDrawing().setEndZone(GeometryHelper.shiftOrigin(getDrawing().getEndZone().copy(), leftIndent,
                            0));
                } else {
                    getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                            -leftIndent, 0));
                }
            } else {
                getDrawing().setStartZone(GeometryHelper.shiftOrigin(getDrawing().getStartZone().copy(),
                        -leftIndent, 0));
                getGenerator().getBarCodeWidth().setPixels(getGenerator().getBarCodeWidth().getPixels() + -leftIndent);
            }
        }
    }

    @Override
    protected void drawCodeText(GraphicsSurface canvas) {
        if (getGenerator().getCodeTextStyle().getLocation() == 2)
            return;
        // Left edge of the bars on the canvas: the start-zone origin plus the end-zone offset set
        // during layout.
        float drawStartX = getDrawing().getStartZone().getX() + getDrawing().getEndZone().getX();
        // Offset that centres a group inside its section, (84 − 79) / 2 = 2.5 with the figures
        // above.
        float textLeftX = (getDrawing().getSpacing() * moduleUnits * digitCount -
                textWidth) / 2;
        int leftCount = 0;
        String leftText = "";
        if (showText) {
            leftCount = 1;
            leftText = StringHelper.substring(getDisplayText2(), 0, leftCount);
        }
        TextPaint codeFont = getDrawing().getCurrentCaption().getCaption().getFont().getFont();
        // This adds the start-zone origin to the caption rectangle and stores the result back in
        // the caption, so the rectangle is only right for one draw per layout pass.
        getDrawing().getCurrentCaption().setRect(GeometryHelper.moveOrigin(getDrawing().getCurrentCaption().getRect().copy(),
                getDrawing().getStartZone().getX(), getDrawing().getStartZone().getY()));
        ColorRef textBrush = canvas.createColor(
                getGenerator().getCodeTextStyle().getColor());
        ColorRef background = canvas.createColor(getGenerator().getBackColor());
        float supplementY = getDrawing().getCurrentCaption().getRect().getY();
        float textY = supplementY + 2;
        if (showText) {
            float leftX = getDrawing().getCurrentCaption().getRect().getX();
            canvas.drawTextAt(leftText, codeFont, textBrush, new PointF(leftX, textY));
        }
        // On a canvas whose unit type is 1, the cleared strips are one unit wider.
        int expandSize = ((canvas.getUnitType() == 1) ? 1 : 0);
        // The first strip starts 3 + extraSpacing modules right of the bars. It spans one group,
        // 84 pixels at spacing 2 and width 1, and its height is the caption height less 2.
        float gapLeftX = TypeUtils.roundToInt(drawStartX, 13) + ((3 +
                        extraSpacing) *
                getDrawing().getSpacing() *
                getDrawing().getWidth());
        canvas.fillRect(background, new RectangleF(gapLeftX, 0 + supplementY,
                digitCount * moduleUnits * getDrawing().getSpacing() *
                        getDrawing().getWidth() + expandSize,
                getDrawing().getCurrentCaption().getRect().getHeight() - 2));
        // The second strip spans rightSectionUnits modules along the lower half of the caption, 95
        // × 2 = 190 pixels with the defaults.
        float centralGapLeftX = 0 + TypeUtils.roundToInt(drawStartX, 13);
        float centralGapCenterY = supplementY +
                getDrawing().getCurrentCaption().getRect().getHeight() / 2;
        float centralGapWidth = rightSectionUnits * getDrawing().getSpacing() *
                getDrawing().getWidth();
        float centralGapHeight = getDrawing().getCurrentCaption().getRect().getHeight() / 2;
        canvas.fillRect(background, new RectangleF(centralGapLeftX - expandSize,
                centralGapCenterY, (centralGapWidth +
                expandSize * 2), centralGapHeight + expandSize));
        String mainText = StringHelper.substring(getDisplayText2(), leftCount, digitCount);
        // The middle group is placed at its strip start plus the centring offset, and the sum is
        // scaled by the drawing width.
        float mainTextX = (textLeftX +
                (3 + extraSpacing) * getDrawing().getSpacing() + drawStartX) *
                getDrawing().getWidth();
        canvas.drawTextAt(mainText, codeFont, textBrush, new PointF(mainTextX, textY));
        if (sectionCount == 2) {
            // The right strip starts moduleUnits × digitCount + 8 + extraSpacing modules from the
            // bars, which is 50 with the defaults.
            float formatGapLeftX = TypeUtils.roundToInt(drawStartX, 13) + ((moduleUnits * digitCount +
                            8 +
                            extraSpacing) *
                    getDrawing().getSpacing() *
                    getDrawing().getWidth());
            float formatGapY = supplementY;
            float formatGapWidth = digitCount * moduleUnits *
                    getDrawing().getSpacing() *
                    getDrawing().getWidth();
            float formatGapHeight = getDrawing().getCurrentCaption().getRect().getHeight() - 2;
            canvas.fillRect(background, new RectangleF(formatGapLeftX - expandSize,
                    formatGapY, formatGapWidth, formatGapHeight));
            float rightTextX = (textLeftX +
                    (moduleUnits * digitCount + 8 +
                            extraSpacing) *
                            getDrawing().getSpacing() + drawStartX) *
                    getDrawing().getWidth();
            // The right group is digitCount − 1 display characters plus the renderer's checksum.
            // With addExtraSpace it is digitCount display characters, and the checksum is drawn on
            // its own further right.
            String rightText = StringHelper.join(new String[]{StringHelper.substring(getDisplayText2(),
                    leftCount + digitCount, (digitCount - 1)), getRenderer().getChecksum()});
            if (addExtraSpace)
                rightText = StringHelper.substring(getDisplayText2(), leftCount + digitCount, digitCount);
            canvas.drawTextAt(rightText, codeFont, textBrush, new PointF(rightTextX, textY));
        }
        if (addExtraSpace) {
            String captionText = getRenderer().getChecksum();
            // The separate checksum goes rightSectionUnits modules past the bar start, at the far
            // end of the lower strip: 190 pixels at spacing 2.
            float captionX = (rightSectionUnits *
                    getDrawing().getSpacing() + drawStartX) *
                    getDrawing().getWidth();
            canvas.drawTextAt(captionText, codeFont, textBrush, new PointF(captionX, textY));
        }
    }
}
