/*
 * Lays out and paints a barcode for a BarCodeGenerator on a GraphicsSurface, keeping all geometry
 * in one shared Layout2. calculateLayout has to run before draw. It settles the encoded and
 * display text and measures the bars; in auto-size modes 1 and 2 it also applies symbology presets
 * and writes the resulting size back to the generator. It then picks the above caption, builds
 * zones, margins, totals, caption rectangles and border space, and finally rotates. draw reads
 * that state to paint the background, captions, bars or a scaled bitmap, the code text and the
 * border. Subclasses change rows and geometry by overriding getWidths, computeBarSizes,
 * prepareLayout and drawBars.
 */
package com.aspose.barcode.internal.layout;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.BarcodeDefaults;
import com.aspose.barcode.BitmapFactory2;
import com.aspose.barcode.BitmapPainter;
import com.aspose.barcode.BitmapRequest;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.StringEncoder;
import com.aspose.barcode.SupplementCodeRenderer;
import com.aspose.barcode.TextMeasurer;
import com.aspose.barcode.common.helpers.GeometryHelper;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.Caption;
import com.aspose.barcode.internal.caption.CaptionPlacement;
import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.drawing.BitmapImage;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.drawing.RenderBounds;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.render.BarRenderer;
import com.aspose.barcode.internal.render.CaptionRenderer;
import com.aspose.barcode.internal.render.LayoutRotator;
import com.aspose.barcode.internal.render.XDimensionAdjuster;
import com.aspose.barcode.internal.symbology.BaseBarcodePreset;
import com.aspose.barcode.internal.symbology.SymbologyFactory;

import java.util.Iterator;

public abstract class BarCodeLayout implements Disposable {
    private BarCodeGenerator generator;
    private BarCodeSettings renderer;
    private Layout2 drawing;
    private TextMeasurer bitmapCanvas;
    private Caption caption;

    /**
     * Starts empty so calculateLayout encodes the code text. A subclass that stores encoded text
     * first keeps its own, because encoding only happens while this is null or empty.
     */
    private String encodedText = "";
    /**
     * Replaced in calculateLayout by the code text. It is replaced instead by the renderer's
     * display text when that is set and encoding happened in the same call.
     */
    private String displayText = "";
    private String codeText;

    /**
     * Set by subclasses that turn the supplement on. In auto-size modes 1 and 2, computeBarSizes
     * calls encode on it when hasSupplement is true and the supplement text is non-empty.
     */
    protected BarCodeSettings supplementRenderer;
    private boolean supplementEnabled;
    private String supplementText;

    protected BarCodeLayout(BarCodeGenerator generator, BarCodeSettings renderer) {
        this.generator = generator;
        this.renderer = renderer;
        drawing = new Layout2();
        // The measurer uses the generator resolution on both axes; this layout owns it and
        // releases it in dispose.
        bitmapCanvas = new TextMeasurer(generator.getResolution(), generator.getResolution());
        // Read once here, so later changes to the generator's code text are not seen by this
        // layout. 2D types keep the raw text; all others pass through the StringEncoder instance.
        codeText = EncodeTypes.is2D(generator.getEncodeType()) ? generator.getCodeText() : StringEncoder.getInstance().encode(generator.getCodeText());
        setSupplementEnabled(false);
        // Starts at 1; drawBitmap replaces it with the ratio of the required on-screen width to
        // the bitmap width.
        drawing.setWidth(1);
    }

    protected boolean hasSupplement() {
        return supplementEnabled;
    }

    protected void setSupplementEnabled(boolean supplementEnabled) {
        this.supplementEnabled = supplementEnabled;
    }

    protected String getSupplementText() {
        return supplementText;
    }

    protected void setSupplementText(String supplementText) {
        this.supplementText = supplementText;
    }

    protected String getEncodedText() {
        return encodedText;
    }

    protected void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    protected String getDisplayText2() {
        return displayText;
    }

    protected BarCodeSettings getRenderer() {
        return renderer;
    }

    public Layout2 getDrawing() {
        return drawing;
    }

    public BarCodeGenerator getGenerator() {
        return generator;
    }

    protected TextMeasurer getBitmapCanvas() {
        return bitmapCanvas;
    }

    /**
     * Returns a new point on each call, with the generator resolution on both axes.
     */
    public FloatPoint createResolution() {
        return new FloatPoint(generator.getResolution(), generator.getResolution());
    }

    @Override
    public void dispose() {
        // Only the text measurer is released here.
        if (bitmapCanvas != null) {
            bitmapCanvas.dispose();
        }
    }

    /**
     * The steps run in a fixed order. computeBarSizes may change the generator's X-dimension, bar
     * height and size, which layoutElements reads again. resolveCaption must set the above caption
     * before layoutElements places it.
     */
    public void calculateLayout() {
        displayText = codeText;

        // Encoding only happens when no encoded text is set yet, and the display text override is
        // applied only in that case. So pre-set encoded text leaves the raw code text as the
        // display text.
        if (StringHelper.isNullOrEmpty(getEncodedText())) {
            setEncodedText(encodeText(codeText));

            if (!(StringHelper.isNullOrEmpty(renderer.getDisplayText()))) {
                displayText = renderer.getDisplayText();
            }
        }

        computeBarSizes();

        resolveCaption();

        layoutElements();

        // no auto-size: take the size from the end zone
        if (generator.getAutoSizeMode() == 0) {
            generator.getBarCodeWidth().setPixels(TypeUtils.toInt32(getDrawing().getEndZone().getWidth(), 13));
            generator.getBarCodeHeight().setPixels(TypeUtils.toInt32(getDrawing().getEndZone().getHeight(), 13));
        }

        // draw centres its rotation on the drawing's rotated width and height, so this call
        // follows all size computation above.
        LayoutRotator.rotateLayout(generator.getRotationAngle(), drawing);
    }

    /**
     * The generator reports through a one-element array used as an out parameter. Outside design
     * mode, a true result replaces the generator's above caption with a visible default caption.
     * That caption takes the returned string as its text when the string is non-empty.
     */
    void resolveCaption() {
        String[] output = {null};
        boolean foundWatermarkCaption = generator.verifyState(0, output)
                && !generator.isDesignMode();
        String watermarkCaptionText = output[0];
        Caption precaption;
        if (foundWatermarkCaption) {
            precaption = BarcodeDefaults.getDefaultCaption();
            precaption.setVisible(true);
            if (!StringHelper.isNullOrEmpty(watermarkCaptionText)) {
                precaption.setText(watermarkCaptionText);
            }
        } else {
            precaption = generator.getCaptionAbove();
        }
        caption = precaption;
    }

    /**
     * Returns the encoded text by default. XDimensionAdjuster in computeBarSizes receives this
     * value, so a subclass can hand it a different text.
     */
    protected String getDrawText() {
        return encodedText;
    }

    /**
     * Starts by copying pixel sizes from the generator into the drawing. Only auto-size modes 1
     * and 2 then apply presets, measure the bars, and may write a new width and height into the
     * generator.
     */
    protected void computeBarSizes() {
        // Initialize drawing information structure with barcode rendering
        // parameters.
        drawing.setSpacing((int) DecimalMath.round(generator.getXDimension().getPixels()));
        // Values are truncated to whole pixels: an X-dimension of 2.6 px rounds to spacing 3, and
        // a wide-to-narrow ratio of 2.5 then gives (int) 7.5 = 7.
        drawing.setRatio((int) (generator.getWideNarrowRatio() * drawing.getSpacing()));
        // The bar height is kept in whole pixels; the default getWidths returns it as the
        // single row height.
        drawing.setBarHeight((int) generator.getBarHeight().getPixels());
        drawing.setShortBarHeight((int) generator.getPostalShortBarHeight().getPixels());
        // Row heights come from getWidths, so subclasses can return one height per row. The
        // default gives a single row of the bar height set just above.
        drawing.setLineHeights(getWidths());

        if (generator.getAutoSizeMode() == 1 ||
                generator.getAutoSizeMode() == 2) {

            // Apply the symbology presets before measuring.
            BaseBarcodePreset symbologyPresets = SymbologyFactory.createSymbology(generator.getEncodeType());
            // The presets act on the generator itself, so the values measured below are the ones
            // they leave there.
            symbologyPresets.applyXDimension(generator);
            symbologyPresets.applyAspectRatio(generator);
            symbologyPresets.applyBarHeight(generator);
            // Apply other symbology useful parameter for compute barcode size.

            symbologyPresets.applyWideNarrowRatio(generator);

            // The font applied here feeds the scale set next: a 12 px code text font over a 60 px
            // bar gives a scale of 0.2.
            symbologyPresets.applyCodeTextFont(generator);

            // Scale of the code text font relative to the bar height.

            drawing.setScale(generator.getCodeTextStyle().getFont().getSize().getPixels() / generator.getBarHeight().getPixels());
            // Do measurements of main barcode.

            BarRenderer barRenderer = new BarRenderer(drawing);

            RenderBounds renderBounds = new RenderBounds();
            // Drawing into a RenderBounds measures the bars without painting; its width and height
            // become the measured size used below.
            barRenderer.drawBars(renderBounds, getEncodedText());

            float barCodeWidth = renderBounds.getWidth();
            float barCodeHeight = renderBounds.getHeight();
            // Measure supplement barcode and shift main barcode width.

            if (hasSupplement()) {
                String text = getSupplementText();

                // Only a SupplementCodeRenderer gets its supplement text reformatted before
                // encoding.
                if (TypeUtils.is(supplementRenderer, SupplementCodeRenderer.class)) {
                    text = SupplementEncoder.formatSupplementText(text);
                }

                // An empty supplement text adds nothing to the measured width.
                if (text.length() > 0) {
                    // Do measurements of supplement barcode.
                    RenderBounds supplementBounds = new RenderBounds();
                    BarRenderer supplementBarRenderer = new BarRenderer(getDrawing());

                    String encodedText = supplementRenderer.encode(text);

                    // The encoded text is swapped to the supplement's only for the
                    // getSupplementWidths call, because overrides of getWidths can read
                    // getEncodedText. StackedRowLayout, for example, counts its rows from that
                    // text. The main text is restored straight after.
                    String oldText = getEncodedText();
                    int[] oldWidths = getDrawing().getLineHeights();

                    setEncodedText(encodedText);
                    getDrawing().setWidths(getSupplementWidths());
                    setEncodedText(oldText);

                    // Line heights hold the supplement widths only while the supplement is
                    // measured, and are put back right after.
                    getDrawing().setLineHeights(getDrawing().getWidths());

                    supplementBarRenderer.drawBars(supplementBounds, encodedText);

                    // Restore.

                    getDrawing().setLineHeights(oldWidths);
                    // Only the width grows: a 200 px main barcode, a 50 px supplement and a 10 px
                    // space give 260 px. The height stays that of the main barcode.
                    barCodeWidth += supplementBounds.getWidth() + generator.getSupplement().getSpace().getPixels();
                }
            }

            // Three cases follow. With neither size requested, the measured size is taken; with
            // both requested, they are kept. With only one requested, the other is derived from
            // the measured aspect ratio.
            if (generator.getBarCodeWidth().getPixels() == 0 && generator.getBarCodeHeight().getPixels() == 0) {
                // automatic mode
                generator.getBarCodeWidth().setPixels(barCodeWidth);
                generator.getBarCodeHeight().setPixels(barCodeHeight);
            } else if (generator.getBarCodeWidth().getPixels() != 0 && generator.getBarCodeHeight().getPixels() != 0) {
                // interactive mode, adjust the size
                drawing.setVisible(true);
            } else {
                // interactive mode, adjust the size
                float aspectRatio = barCodeWidth / barCodeHeight;
                // A measured size of 200 by 50 gives a ratio of 4, so a requested height of 100
                // yields a width of 400.
                if (generator.getBarCodeWidth().getPixels() == 0) {
                    generator.getBarCodeWidth().setPixels(generator.getBarCodeHeight().getPixels() * aspectRatio);
                } else {
                    // With the same ratio of 4, a requested width of 300 yields a height of 75.
                    generator.getBarCodeHeight().setPixels(generator.getBarCodeWidth().getPixels() / aspectRatio);
                    drawing.setVisible(true);
                }
            }

            // The adjuster gets the generator only after its width and height are settled above.
            // It also receives a fresh RenderBounds and the text from getDrawText.
            XDimensionAdjuster xDimensionAdjuster = new XDimensionAdjuster(drawing, generator);
            xDimensionAdjuster.adjustXDimension(new RenderBounds(), getDrawText());

        }
    }

    /**
     * Repeats the pixel setup from computeBarSizes because the presets there may have changed the
     * generator. prepareLayout needs these drawing values in place.
     */
    protected void layoutElements() {
        drawing.setForeColor(generator.getForeColor());
        drawing.setBackColor(generator.getBackColor());
        drawing.setHasBorder(generator.getFilledBars());
        // Initialize drawing information structure with barcode rendering
        // parameters.

        drawing.setSpacing(DecimalMath.max(1, (int) DecimalMath.round(generator.getXDimension().getPixels())));
        // Spacing is clamped to at least 1 here. An X-dimension of 0.3 px rounds to 0 but becomes
        // 1, so a ratio of 3 gives 3.
        drawing.setRatio((int) (generator.getWideNarrowRatio() * drawing.getSpacing()));
        drawing.setBarHeight((int) generator.getBarHeight().getPixels());
        drawing.setShortBarHeight((int) generator.getPostalShortBarHeight().getPixels());
        drawing.setLineHeights(getWidths());
        // The border width is rounded to whole pixels; addBorderSpace and drawBorder both use it.
        drawing.setBorderWidth((int) DecimalMath.round(generator.getBorder().getWidth().getPixels()));

        // Must follow the setters above, because the bars are measured from the drawing values
        // they fill in. It sets the bounds, the start and end zones, the code text caption and the
        // border space.
        prepareLayout();

        // In auto-size modes the requested size is centred. A requested width of 300 against a 240
        // px start zone gives left and right margins of 30 each, and a request smaller than the
        // zone gives 0. These values overwrite the generator's own margins.
        if (generator.getAutoSizeMode() != 0) {
            // Autosize holds, check for preferred values.

            if (generator.getBarCodeWidth().getPixels() > 0) {
                float diff = generator.getBarCodeWidth().getPixels() - drawing.getStartZone().getWidth();
                if (diff < 0) {
                    diff = 0;
                }
                generator.getMargins().getLeft().setPixels(diff / 2.0F);
                generator.getMargins().getRight().setPixels(diff / 2.0F);
            }

            if (generator.getBarCodeHeight().getPixels() > 0) {
                // The same split applies vertically: a requested height of 100 over an 80 px zone
                // gives top and bottom margins of 10.
                float diff = generator.getBarCodeHeight().getPixels() - drawing.getStartZone().getHeight();
                if (diff < 0) {
                    diff = 0;
                }
                generator.getMargins().getTop().setPixels(diff / 2.0F);
                generator.getMargins().getBottom().setPixels(diff / 2.0F);
            }
        }

        // The four margins are kept in the left, right, top and bottom margin
        // fields, from which the total width and total height follow.
        drawing.setLeftMargin(generator.getMargins().getLeft().getPixels());
        drawing.setRightMargin(generator.getMargins().getRight().getPixels());
        drawing.setTopMargin(generator.getMargins().getTop().getPixels());
        drawing.setBottomMargin(generator.getMargins().getBottom().getPixels());
        // The totals include the start zone's own offset, which addBorderSpace may have set. For
        // example, a 240 px zone at x 2 with margins of 30 gives a total width of 302.
        drawing.setTotalWidth(drawing.getStartZone().getWidth() + drawing.getStartZone().getX() + drawing.getLeftMargin() + drawing.getRightMargin());
        drawing.setTotalHeight(drawing.getStartZone().getHeight() + drawing.getStartZone().getY() + drawing.getTopMargin()
                + drawing.getBottomMargin());
        // The start zone is moved inside the margins only after the totals are taken, so the
        // margins are not counted twice.
        drawing.setStartZone(GeometryHelper.offset(drawing.getStartZone().copy(), drawing.getLeftMargin(), drawing.getTopMargin()));
        // alignment 0 places the caption above, 1 below
        if (caption.getVisible() && !StringHelper.isNullOrEmpty(caption.getText())) {
            // The above caption comes from resolveCaption, which therefore has to run before this
            // method.
            CaptionPlacement captionPlacement = new CaptionPlacement(caption, 0);
            drawing.getCaptions().add(captionPlacement);
        }

        // The below caption is always the generator's own. Either caption is skipped when it is
        // hidden or has no text.
        if (generator.getCaptionBelow().getVisible() && !StringHelper.isNullOrEmpty(generator.getCaptionBelow().getText())) {
            CaptionPlacement captionPlacement = new CaptionPlacement(generator.getCaptionBelow(),
                    1);

            drawing.getCaptions().add(captionPlacement);
        }

        // ******************
        // Layout all captions.
        // ***********************

        Iterator<CaptionPlacement> iterator = drawing.getCaptions().iterator();
        // The finally block disposes the iterator only when it implements Disposable.
        try {
            while (iterator.hasNext()) {
                CaptionPlacement current = iterator.next();

                CaptionRenderer captionRenderer = new CaptionRenderer(current, bitmapCanvas);
                captionRenderer.layoutCaption(drawing);

                if (current.getAlignment() == 1) {
                    // Below captions move down by the total height reached so far. Above captions
                    // come first in the list, so their heights are already counted: a 100 px total
                    // plus a 20 px above caption puts a below caption at y 120.
                    current.setRect(GeometryHelper.offset(current.getRect().copy(), 0, drawing.getTotalHeight() + 0));
                }

                if (current.getAlignment() == 0) {
                    // Each above caption pushes the bars down by its height.
                    drawing.setStartZone(GeometryHelper.offset(drawing.getStartZone().copy(), 0, current.getRect().getHeight()));
                }

                if (current.getAlignment() == 0 || current.getAlignment() == 1) {
                    // Both placements grow the total height, so with 20 px captions above and
                    // below, a 100 px total becomes 140.
                    drawing.setTotalHeight(drawing.getTotalHeight() + current.getRect().getHeight());
                }
            }

        }finally {
            if (TypeUtils.canCast(iterator,Disposable.class)) {
                Disposable d = (Disposable) iterator;
                d.dispose();
            }
        }

    }

    /**
     * Relies on the state calculateLayout leaves in the drawing. The painting order puts the
     * border last, over everything else.
     */
    public void draw(GraphicsSurface g) {
        // Draw background

        g.fillBackground(generator.getBackColor());

        // Rotation turns about a centre: shift by half the rotated size, rotate, then shift back
        // by half the total width and height.
        if (generator.getRotationAngle() != 0) {
            g.translate2(drawing.getRotatedWidth() / 2.0F, drawing.getRotatedHeight() / 2.0F);
            g.rotate2(generator.getRotationAngle());
            g.translate2(-drawing.getTotalWidth() / 2.0F, -drawing.getTotalHeight() / 2.0F);
        }

        drawElements(g);

        // Auto-size mode 2 paints through a bitmap stretched to the requested size; all other
        // modes draw the bars directly.
        if (generator.getAutoSizeMode() != 2) {
            // Draw bars.
            drawBars(g);
        } else {
            drawBitmap(g);
        }

        drawCodeText(g);
        drawBorder(g);
    }

    /**
     * Captions were sized and positioned in layoutElements, so this only paints each placement.
     */
    private void drawElements(GraphicsSurface g) {

        // Now draw captions...

        Iterator<CaptionPlacement> iterator = drawing.getCaptions().iterator();
        try {
            while (iterator.hasNext()) {
                CaptionPlacement current = iterator.next();

                CaptionRenderer captionRenderer = new CaptionRenderer(current, bitmapCanvas);
                captionRenderer.drawCaption(g);
            }

        }finally {
            if (TypeUtils.canCast(iterator,Disposable.class)) {
                Disposable d = (Disposable) iterator;
                d.dispose();
            }
        }

    }

    /**
     * Lays out the code text as the drawing's current caption, which drawCodeText later paints.
     * Location 2 means no code text in both methods.
     */
    protected void addCodeText() {
        if (generator.getCodeTextStyle().getLocation() == 2) {
            return;
        }

        // 2D symbologies show the D2 display text, and all others show the display text from
        // calculateLayout. The style's alignment, space, color and font are passed in.
        Caption caption = new Caption(EncodeTypes.is2D(generator.getEncodeType())
                ? generator.getD2().getDisplayText()
                : getDisplayText2(), true, generator.getCodeTextStyle().getAlignment(), generator
                .getCodeTextStyle().getSpace(), generator.getCodeTextStyle().getColor(), generator
                .getCodeTextStyle().getFont());

        // Location 0 maps to alignment 0, which places the text above; every other location maps
        // to 1, below.
        int alignment = 1;
        if (generator.getCodeTextStyle().getLocation() == 0) {
            alignment = 0;
        }

        if (generator.getCodeTextStyle().getLocation() == 3) {
            throw new NotSupportedException("Right location for CodeText is still not implemented for the new drawing framework.");
        }

        // Stored on the drawing so drawCodeText reuses the same placement.
        drawing.setCurrentCaption(new CaptionPlacement(caption, alignment));
        CaptionPlacement current = drawing.getCurrentCaption();

        CaptionRenderer captionRenderer = new CaptionRenderer(current, bitmapCanvas);
        captionRenderer.layoutCaption(getDrawing());

        if (current.getAlignment() == 1) {
            // Text below the bars moves down by the start zone height set in prepareLayout.
            current.setRect(GeometryHelper.offset(current.getRect().copy(), 0, drawing.getStartZone().getHeight() + 0));
        }

        if (current.getAlignment() == 0) {
            // Text above the bars shifts the end zone down by its height.
            drawing.setEndZone(GeometryHelper.offset(drawing.getEndZone().copy(), 0, current.getRect().getHeight()));
        }

        // For either alignment, the start zone is inflated by the caption height.
        drawing.setStartZone(GeometryHelper.inflate(drawing.getStartZone().copy(), 0, current.getRect().getHeight()));
    }

    protected void drawCodeText(GraphicsSurface g) {
        if (generator.getCodeTextStyle().getLocation() == 2) {
            return;
        }

        CaptionRenderer captionRenderer = new CaptionRenderer(drawing.getCurrentCaption(), bitmapCanvas);
        // The caption rectangle is relative to the start zone and is offset by the start zone
        // origin only when painting.
        drawing.getCurrentCaption().setRect(
                GeometryHelper.offset(drawing.getCurrentCaption().getRect().copy(), drawing.getStartZone().getX(), drawing
                        .getStartZone().getY()));
        captionRenderer.drawCaption(g);
    }

    /**
     * The bounds always hold the measured bar size. In auto-size mode 2 the zones take the
     * generator's requested size instead, which drawBitmap later fills by stretching. Border space
     * is added after the code text, so it applies to a zone that already includes the text.
     */
    protected void prepareLayout() {
        BarRenderer barRenderer = new BarRenderer(drawing);
        RenderBounds renderBounds = new RenderBounds();
        barRenderer.drawBars(renderBounds, getEncodedText());
        SizeF size = new SizeF(renderBounds.getWidth(), renderBounds.getHeight());


        drawing.setBounds(new RectangleF(0, 0, size.getWidth(), size.getHeight()));

        if (generator.getAutoSizeMode() != 2) {
            drawing.setStartZone(new RectangleF(0, 0, size.getWidth(), size.getHeight()));
            drawing.setEndZone(new RectangleF(0, 0, size.getWidth(), size.getHeight()));
        } else {
            drawing.setStartZone(new RectangleF(0, 0, generator.getBarCodeWidth().getPixels(), generator.getBarCodeHeight().getPixels()));
            drawing.setEndZone(new RectangleF(0, 0, generator.getBarCodeWidth().getPixels(), generator.getBarCodeHeight().getPixels()));
        }

        addCodeText();
        addBorderSpace();
    }

    /**
     * Paints the encoded bars straight onto the surface; subclasses call this and add their own
     * strokes.
     */
    protected void drawBars(GraphicsSurface g) {
        BarRenderer barRenderer = new BarRenderer(drawing);
        barRenderer.drawBars(g, getEncodedText());
    }

    private void drawBitmap(GraphicsSurface g) {
        // The bitmap has the measured bar size from prepareLayout, not the requested size.
        Bitmap bitmap = BitmapFactory2.createBitmap(TypeUtils.toInt32(DecimalMath.round(getDrawing().getBounds().getWidth()), 14), TypeUtils.toInt32(DecimalMath.round(getDrawing().getBounds().getHeight()), 14));
        BitmapRequest bitmapRequest = new BitmapRequest(bitmap, new FloatPoint(generator.getResolution(), generator.getResolution()), BarcodeDefaults.DEFAULT_COUNTER);

        new FloatPoint(generator.getResolution(), generator.getResolution()).writeTo(new BitmapImage(bitmap));


        // The zones are saved here and restored after the bars are painted into the bitmap.
        RectangleF oldEndZone = drawing.getEndZone().copy();
        RectangleF oldStartZone = drawing.getStartZone().copy();

        // Draw the bars on the internal surface.

        drawing.setStartZone(new RectangleF(0, 0, drawing.getStartZone().getWidth(), drawing.getStartZone()
                .getHeight()));

        // Only SupplementEncoder subclasses also move the end zone to x 0. Others keep its x,
        // while all zones drop to y 0 and the start zone to x 0, so the bars land at the bitmap's
        // origin.
        if (TypeUtils.is(this, SupplementEncoder.class)) {
            drawing.setEndZone(new RectangleF(0, 0, drawing.getEndZone().getWidth(), drawing.getEndZone().getHeight()));
        } else {
            drawing.setEndZone(new RectangleF(drawing.getEndZone().getX(), 0, drawing.getEndZone().getWidth(), drawing.getEndZone().getHeight()));
        }

        // The BitmapRequest serves as the surface here, so the bars go into the bitmap and not
        // onto g.
        drawBars(bitmapRequest);

        // And restore surface.

        drawing.setEndZone(oldEndZone.copy());
        drawing.setStartZone(oldStartZone.copy());

        // Draw internal surface.

        BitmapPainter bitmapPainter = (BitmapPainter) TypeUtils.as(g, BitmapPainter.class);

        // The destination x is the start zone's x, and the width defaults to the generator's
        // requested width.
        float screenActualWidth = drawing.getStartZone().getX();
        float screenRequiredWidth = generator.getBarCodeWidth().getPixels();

        // For SupplementEncoder subclasses, the x adds the end zone's x and the width becomes the
        // end zone's width. With a supplement, the width is what remains of the requested width
        // after that x: 400 requested minus 10 plus 290 gives 100.
        if (TypeUtils.is(this, SupplementEncoder.class)) {
            screenActualWidth += drawing.getEndZone().getX();
            screenRequiredWidth = drawing.getEndZone().getWidth();

            if (hasSupplement()) {
                screenRequiredWidth = generator.getBarCodeWidth().getPixels() - screenActualWidth;
            }
        }

        // A required width of 300 px over a 150 px bitmap stores 2.
        drawing.setWidth((float)DecimalMath.round(screenRequiredWidth) / bitmap.getWidth());

        int i1 = TypeUtils.toInt32(screenActualWidth, 13);
        int i2 = TypeUtils.toInt32(drawing.getStartZone().getY() + drawing.getEndZone().getY(), 13);
        int i3 = TypeUtils.toInt32(DecimalMath.round(screenRequiredWidth), 14);
        int i4 = (int) DecimalMath.round(generator.getBarCodeHeight().getPixels());
        BoundsInt allBounds = new BoundsInt(i1, i2, i3, i4);
        // The whole bitmap is drawn stretched into the destination box, whose height is the
        // generator's requested height.
        bitmapPainter.drawBitmap(bitmap, allBounds.toRect(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    protected void addBorderSpace() {
        if (!generator.getBorder().getVisible()) {
            return;
        }

        // The start zone is grown and shifted by the border width, so the bars keep clear of the
        // border.
        drawing.setStartZone(GeometryHelper.inflate(drawing.getStartZone().copy(), drawing.getBorderWidth(), drawing.getBorderWidth()));
        drawing.setStartZone(GeometryHelper.offset(drawing.getStartZone().copy(), drawing.getBorderWidth(), drawing.getBorderWidth()));
    }

    protected void drawBorder(GraphicsSurface g) {
        if (!generator.getBorder().getVisible()) {
            return;
        }

        Pen pen = g.createPen(generator.getBorder().getColor(),
                drawing.getBorderWidth());
        // The pen is disposed in the finally block even when a stroke fails.
        try {
            int tmp = generator.getBorder().getDashStyle();
            pen.setDashStyle(tmp);

            // The border box uses the total width and height computed in
            // layoutElements. Each stroke is centred on its line, so top and left lines move in by
            // half the pen width rounded up, and bottom and right lines by half rounded down.
            // Width 3 puts the top line at 2 and the bottom line at height minus 1.
            Dimensions size = new Dimensions(TypeUtils.toInt32(DecimalMath.round(drawing.getTotalWidth()), 14), TypeUtils.toInt32(DecimalMath.round(drawing.getTotalHeight()), 14));

            // Top line.
            g.strokeLinePoints(pen, new Point(0, TypeUtils.toInt32(DecimalMath.ceiling(pen.getStrokeWidth() / 2.0F), 14)),
                    new Point(size.getWidth(),
                            TypeUtils.toInt32(DecimalMath.ceiling(pen.getStrokeWidth() / 2.0F), 14)));

            // Bottom line.

            g.strokeLinePoints(pen, new Point(0, size.getHeight() - TypeUtils.toInt32(DecimalMath.floor(pen.getStrokeWidth() / 2.0F), 14)),
                    new Point(size.getWidth(), size.getHeight() - TypeUtils.toInt32(DecimalMath.floor(pen.getStrokeWidth() / 2.0F), 14)));

            // Left margin.

            g.strokeLinePoints(pen, new Point(TypeUtils.toInt32(DecimalMath.ceiling(pen.getStrokeWidth() / 2.0F), 14), 0), new Point(TypeUtils.toInt32(DecimalMath.ceiling(pen.getStrokeWidth() / 2.0F), 14), size.getHeight()));

            // Right margin.

            g.strokeLinePoints(pen, new Point(
                    size.getWidth() - TypeUtils.toInt32(DecimalMath.floor(pen.getStrokeWidth() / 2.0F), 14), 0),
                    new Point(
                            size.getWidth()
                                    - TypeUtils.toInt32(DecimalMath.floor(pen.getStrokeWidth() / 2.0F), 14),
                            size.getHeight()));

        } finally {
            if (pen != null) {
                pen.dispose();
            }
        }
    }

    /**
     * Encoding is delegated to the renderer settings passed to the constructor.
     */
    String encodeText(String codeText) {
        return getRenderer().encode(codeText);
    }

    /**
     * Returns one row whose height is the bar height; subclasses return one entry per row.
     */
    protected int[] getWidths() {
        return new int[]{drawing.getBarHeight()};
    }

    /**
     * By default the supplement uses the same row heights as the main barcode.
     */
    protected int[] getSupplementWidths() {
        return getWidths();
    }
}
