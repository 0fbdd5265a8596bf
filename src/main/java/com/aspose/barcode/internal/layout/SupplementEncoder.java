/*
 * Lays out and draws a main bar symbol with a supplement symbol placed to its right, captioned
 * with the supplement text. prepareLayout runs the base layout, then temporarily swaps the
 * drawing's encoded text, widths, line heights and zones to measure the supplement, widens the
 * drawing to fit it, and restores the main state. drawBars draws the main bars, then uses the
 * supplement bounds, pattern and caption stored by prepareLayout, so prepareLayout must run first.
 * Subclasses change the text formatting and supplement widths through formatText and
 * getSupplementWidths.
 */
package com.aspose.barcode.internal.layout;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.common.helpers.GeometryHelper;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.Caption;
import com.aspose.barcode.internal.caption.CaptionPlacement;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.RenderBounds;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.render.BarRenderer;
import com.aspose.barcode.internal.render.CaptionRenderer;

class SupplementEncoder extends BarCodeLayout {

    /**
     * When true, the end zone's x offset is added once more before the supplement, and in
     * auto-size mode 2 also to the drawing bounds.
     */
    protected boolean addExtraSpace;
    /**
     * Gap in pixels between main symbol and supplement, read from the generator's supplement
     * space.
     */
    protected float supplementSpace;

    private String encodedText2;

    private String getEncodedText2() {
        return encodedText2;
    }

    private void setEncodedText2(String encodedText) {
        this.encodedText2 = encodedText;
    }

    private String captionText;

    private String getCaptionText() {
        return captionText;
    }

    private void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    private RectangleF bounds = new RectangleF();

    private RectangleF getBounds() {
        return bounds.copy();
    }

    private void setBounds(RectangleF bounds) {
        this.bounds = bounds.copy();
    }

    private CaptionPlacement captionContainer;

    private CaptionPlacement getCaptionContainer() {
        return captionContainer;
    }

    private void setCaptionContainer(CaptionPlacement captionContainer) {
        this.captionContainer = captionContainer;
    }

    /**
     * Supplement drawing is switched on for every instance; prepareLayout and drawBars still skip
     * the supplement when its text has fewer than two characters.
     */
    public SupplementEncoder(BarCodeGenerator generator, BarCodeSettings renderer, BarCodeSettings supplementRenderer) {
        super(generator, renderer);
        setSupplementText(generator.getSupplement().getData());
        supplementSpace = generator.getSupplement().getSpace().getPixels();

        this.supplementRenderer = supplementRenderer;
        setSupplementEnabled(true);
    }

    /**
     * The supplement text passes through formatText before encoding, so by default it is padded or
     * cut to two or five characters.
     */
    @Override
    protected String getDrawText() {
        return StringHelper.concat(new String[] {getEncodedText(), supplementRenderer.encode(formatText(getSupplementText()))});
    }

    @Override
    protected void prepareLayout() {
        super.prepareLayout();

        // The check uses the raw text, so a single character, which formatSupplementText would
        // pad, draws no supplement here.
        if (getSupplementText().length() >= 2) {
            // Offset of the supplement from the main start zone: the end zone's right edge, or the
            // whole drawing width in auto-size mode 2.
            float baseSpaceSize = getDrawing().getEndZone().getX() + getDrawing().getEndZone().getWidth();
            if (getGenerator().getAutoSizeMode() == 2) {
                baseSpaceSize = getDrawing().getBounds().getWidth();
            }

            if (addExtraSpace) {
                baseSpaceSize += getDrawing().getEndZone().getX();
            }

            RectangleF barBounds = getDrawing().getStartZone().copy();
            RectangleF captionBounds = getDrawing().getEndZone().copy();
            int[] intBarPatterns = TypeUtils
                    .cast(ArrayHelper.wrap(getDrawing().getLineHeights()).toArray(), int[].class);

            String mainEncodedText = getEncodedText();
            String supplementText = formatText(getSupplementText());
            RenderBounds mainBounds = new RenderBounds();

            // Measuring pass: with the supplement pattern as encoded text, its widths as line
            // heights and both zones moved to the origin, drawing into a RenderBounds leaves the
            // supplement's size in mainBounds; zones, line heights and text are restored right
            // after.
            BarRenderer supplementBarRenderer = new BarRenderer(getDrawing());
            setEncodedText2(supplementRenderer.encode(supplementText));
            setCaptionText(supplementText);
            // Switched before getSupplementWidths runs; the DataBar coupon override copies
            // getEncodedText() into its stacked layout.
            setEncodedText(getEncodedText2());

            getDrawing().setWidths(getSupplementWidths());
            getDrawing().setLineHeights(getDrawing().getWidths());
            getDrawing().setStartZone(
                    new RectangleF(0, 0, getDrawing().getStartZone().getWidth(), getDrawing().getStartZone().getHeight()));
            getDrawing().setEndZone(
                    new RectangleF(0, 0, getDrawing().getEndZone().getWidth(), getDrawing().getEndZone().getHeight()));
            supplementBarRenderer.drawBars(mainBounds, getEncodedText2());
            getDrawing().setStartZone(barBounds.copy());
            getDrawing().setEndZone(captionBounds.copy());
            getDrawing().setLineHeights(intBarPatterns);
            setEncodedText(mainEncodedText);
            // The drawing grows by the gap plus the measured supplement width; outside auto-size
            // mode 2 the start zone grows by the same amount.
            getDrawing().setBounds(
                    GeometryHelper.inflate(getDrawing().getBounds().copy(), supplementSpace + mainBounds.getWidth(), 0f));
            if (getGenerator().getAutoSizeMode() != 2) {
                getDrawing().setStartZone(
                        GeometryHelper.inflate(getDrawing().getStartZone().copy(), supplementSpace + mainBounds.getWidth(), 0f));

            } else if (addExtraSpace) {
                getDrawing().setBounds(
                        GeometryHelper.inflate(getDrawing().getBounds().copy(), getDrawing().getEndZone().getX(), 0f));
            }

            Caption caption = new Caption(getCaptionText());
            caption.setVisible(true);
            // In auto-size modes 1 and 2 the caption font size follows bar height times scale: a
            // 40 px bar at scale 2 gives an 80 px font.
            if (getGenerator().getAutoSizeMode() == 1
                    || getGenerator().getAutoSizeMode() == 2) {
                caption.getFont().getSize()
                        .setPixels(getGenerator().getBarHeight().getPixels() * getDrawing().getScale());
            }
            TextPaint captionFont = caption.getFont().getFont();
            SizeF captionSize = getBitmapCanvas().measure(getCaptionText(), 10000.0f, captionFont);

            float captionY = getDrawing().getEndZone().getY() + captionSize.getHeight();

            // Supplement bars start below the caption. Example: start x 10, baseSpaceSize 200 and
            // supplementSpace 15 give x 225; a measured height of 80, a 12 px caption and end zone
            // y 5 give a bar height of 63.
            setBounds(
                    new RectangleF(barBounds.getX() + baseSpaceSize + supplementSpace, captionY, mainBounds.getWidth(),
                            mainBounds.getHeight() - captionSize.getHeight() - getDrawing().getEndZone().getY()));

            setCaptionContainer(new CaptionPlacement(caption, 0));
            getCaptionContainer()
                    .setRect(new RectangleF(getBounds().getX(), 0, mainBounds.getWidth(),
                            captionSize.getHeight()));

            // Recomputes the supplement widths at the supplement's own bar height, then restores
            // the main bar height and text; the drawing's widths keep these supplement values for
            // drawBars.
            int lastBarHeight = getDrawing().getBarHeight();
            getDrawing().setBarHeight(TypeUtils.convert(Float.valueOf(getBounds().getHeight()), 13));
            setEncodedText(getEncodedText2());
            getDrawing().setWidths(getSupplementWidths());
            getDrawing().setBarHeight(lastBarHeight);
            setEncodedText(mainEncodedText);
        }
    }

    @Override
    protected void drawBars(GraphicsSurface graphics) {
        super.drawBars(graphics);
        if (getSupplementText().length() >= 2) {
            // The supplement is drawn with the stored bounds as end zone and the widths left by
            // prepareLayout as line heights; the end zone and line heights are saved first and put
            // back afterwards.
            RectangleF savedCaptionBounds = getDrawing().getEndZone().copy();

            int[] intBarPatterns = TypeUtils
                    .cast(ArrayHelper.wrap(getDrawing().getLineHeights()).toArray(), int[].class);

            getDrawing().setEndZone(getBounds().copy());
            getDrawing().setLineHeights(getDrawing().getWidths());

            BarRenderer barRenderer = new BarRenderer(getDrawing());
            barRenderer.drawBars(graphics, getEncodedText2());

            CaptionRenderer captionRenderer = new CaptionRenderer(getCaptionContainer(), getBitmapCanvas());
            // The shifted rectangle is stored back in the container, moving the caption by the
            // start zone's x and y.
            getCaptionContainer().setRect(GeometryHelper.offset(getCaptionContainer().getRect().copy(), getDrawing().getStartZone().getX(),
                    getDrawing().getStartZone().getY()));
            captionRenderer.drawCaption(graphics);

            getDrawing().setEndZone(savedCaptionBounds.copy());
            getDrawing().setLineHeights(intBarPatterns);
        }
    }

    /**
     * Pads or cuts supplement text: "5" becomes "50", "1234" becomes "12", "1234567" becomes
     * "12345"; an empty string is returned as is.
     */
    public static String formatSupplementText(String supplementData) {
        if (supplementData.length() == 1)
        {
            supplementData = StringHelper.concat(new String[] {supplementData, "0"});
        } else if ((supplementData.length() < 5) && (supplementData.length() >= 2))
        {
            supplementData = StringHelper.substring(supplementData, 0, 2);
        } else if (supplementData.length() >= 5)
        {
            supplementData = StringHelper.substring(supplementData, 0, 5);
        }
        return supplementData;
    }

    /**
     * Hook for subclasses; the coupon layouts return the text unchanged so their GS1 part is not
     * shortened.
     */
    protected String formatText(String supplementData) {
        return formatSupplementText(supplementData);
    }

}
