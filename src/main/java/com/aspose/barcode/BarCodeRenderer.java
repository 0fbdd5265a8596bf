/*
 * Turns a builder's settings and the provider's encoded bar string into Android bitmaps.
 * initialize converts sizes into pixels in a shared BarcodeMetrics object, encodes the code text
 * once and computes the barcode and image sizes. drawBarCode then walks the encoded string one
 * character at a time to paint bars, rows, code text and the supplement. getBarCodeSize,
 * generateUnframedImage and renderPattern temporarily overwrite builder settings, rerun initialize
 * and generateBarCodeImage, then put the saved values back, so the builder acts as shared mutable
 * state across these nested calls. For custom sizes, addCaptions places unframed bars, captions
 * and code text on a canvas, and fitToSize searches for an X dimension whose output fits.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;

import com.aspose.barcode.internal.painting.ImageDrawer;
import com.aspose.barcode.internal.symbology.SpacedProvider;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.drawing.RectangleF;
import com.aspose.barcode.internal.drawing.SizeF;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.StringHelper;

import java.util.Iterator;

/**
 Internal class. Base class for all barcode renderers.
*/
public abstract class BarCodeRenderer implements Disposable
{
    /**
     * Built once from the builder's DPI in the constructor and used for all text measurement here;
     * dispose releases it.
     */
    private final TextMeasurer dpi;

    /**
     * True only while renderCustomSize renders the unframed bars. While set, calculateImageSize
     * skips the caption-above layout and drawCaptionAbove returns at once, because addCaptions
     * places that caption itself.
     */
    private boolean isMeasuring;

    /**
     * The same builder is read on every pass and is temporarily rewritten by getBarCodeSize,
     * generateUnframedImage and renderPattern, which restore the saved values afterwards.
     */
    private final BarCodeBuilder builder;

    /**
     * Reads the builder's resolution on each call, so a change made on the builder after
     * construction is seen here, but not by the text measurer built in the constructor.
     */
    public Resolution getResolution()
    {
        return getBuilder().getResolution();
    }

    /**
     * Supplies encode and getDisplayText; it is also type-tested against the spacing setting
     * classes to switch layout rules.
     */
    private final BarCodeSettings provider;

    protected BarCodeBuilder getBuilder()
    {
        return builder;
    }

    protected BarCodeSettings getProvider()
    {
        return provider;
    }

    /**
     * One metrics object reused by every initialize pass; each pass overwrites its fields, and
     * drawing and alignment read whatever the latest pass left there.
     */
    private final BarcodeMetrics layout;

    // Layout metrics of the resulting image
    public BarcodeMetrics getLayout()
    {
        return layout;
    }

    /**
     * Target pixel size that addCaptions fills when its fillTarget flag is set; renderCustomSize
     * sets it before rendering and resets it to 0x0 afterwards.
     */
    private Dimensions customSize = new Dimensions(0, 0);

    // Whether the image height is taken from the builder settings
    private boolean autoHeight = true;

    /**
     * An empty value means not yet encoded: initialize encodes only in that case, so later passes
     * reuse the first encoding, and renderPattern swaps in a synthetic pattern for one render.
     */
    private String encodedData = "";

    // Encoded data for barcode renderer
    // to be used to represent data visually
    public String getEncodedData() {
        return encodedData;
    }

    /**
     * Callers that store a non-empty value here stop initialize from re-encoding the code text.
     */
    protected void setEncodedData(String encodedData) {
        this.encodedData = encodedData;
    }

    /**
     * Caption text; initialize resets it to the code text and may replace it with the provider's
     * display text.
     */
    private String plainText = "";

    // Represented data in text form
    // Used as caption
    protected String getPlainText() {
        return plainText;
    }

    private void setPlainText(String plainText)
    {
        this.plainText = plainText;
    }

    /**
     * encodeType, codeText, display2DText and supplementData are copied from the builder in the
     * constructor, so later builder changes to these values do not reach this renderer.
     */
    private final BaseEncodeType encodeType;

    /**
     * The supplement's bar pattern, rebuilt by initialize; drawSupplement draws a bar for each '1'
     * and leaves a module gap for any other character, and its length times the module width is
     * the supplement's width.
     */
    private String barPattern = "";

    private final String codeText;

    private final String display2DText;

    private final String supplementData;

    /**
     * Copied from supplementData by initialize; a supplement is measured and drawn only when this
     * holds two or more characters.
     */
    private String supplementCode = "";

    protected BarCodeRenderer(BarCodeBuilder builder, BarCodeSettings settings)
    {
        // Starts outside measuring mode; only renderCustomSize switches it on.
        isMeasuring = false;
        
        this.builder = builder;
        this.provider = settings;
        this.encodeType = builder.getEncodeType();
        this.layout = new BarcodeMetrics();
        this.codeText = builder.getCodeText();
        this.display2DText = builder.getDisplay2DText();
        // Normalizes the supplement to 2 or 5 characters: "7" becomes "70", "1234" becomes "12",
        // "123456" becomes "12345", and an empty value stays empty.
        if (getBuilder().getSupplementData().length() == 1)
        {
            this.supplementData = StringHelper.concat(new String[]{ getBuilder().getSupplementData(), "0" });
        }
        else if (getBuilder().getSupplementData().length() < 5 && getBuilder().getSupplementData().length() >= 2)
        {
            this.supplementData = StringHelper.substring(getBuilder().getSupplementData(), 0, 2);
        }
        else
        {
            this.supplementData = (getBuilder().getSupplementData().length() >= 5 ? StringHelper.substring(getBuilder().getSupplementData(), 0, 5) : getBuilder().getSupplementData());
        }
        // Horizontal and vertical DPI are taken at construction time for text measurement.
        this.dpi = new TextMeasurer(builder.getResolution().getDpiX(), builder.getResolution().getDpiY());
    }

    // Measures text within the given layout width
    // May be overridden by renderers that measure their own images
    protected SizeF measureText(String text, float spacing, TextPaint font)
    {
        // Callers pass a large width (1000 or 10000) where no real bound applies, and the width of
        // the target area where the text must fit.
        return dpi.measure(text, spacing, font);
    }

    protected String getInvalidCodeMessage()
    {
        // Embeds the encode type in the message through StringHelper.format's {0} placeholder.
        return StringHelper.format("EncodeType {0} - codetext is invalid.", new Object[]{encodeType});
    }

    // Implementation of Disposable
    public void dispose()
    {
        // Releases only the text measurer; the layout and builder are left as they are.
        this.dpi.dispose();
    }

    // Initializes renderer
    public void initialize()
    {
        // Order matters: layout metrics must exist before calculateImageSize measures the encoded
        // data, encoding happens before the size calculation that reads it, and the rotation angle
        // is stored last.
        getBuilder().updateCaptionAbove();
        this.calculateLayoutMetrics();
        // Plain text
        this.setPlainText(this.codeText);
        // Supplement
        this.supplementCode = this.supplementData;
        // The supplement pattern is rebuilt on every pass from the normalized supplement data.
        this.barPattern = SupplementCodeRenderer.getBarPattern(this.supplementData);
        // Encoded data
        if (StringHelper.isNullOrEmpty(this.getEncodedData()))
        {
            // Encoding happens only on the first pass with empty data; on that pass a non-empty
            // display text from the provider replaces the code text as the caption.
            this.setEncodedData(this.encodeText(this.codeText));
            if (!StringHelper.isNullOrEmpty(this.getProvider().getDisplayText()))
            {
                this.setPlainText(this.getProvider().getDisplayText());
            }
        }

        // Needs both the metrics above and the encoded data, so it must stay after them.
        this.calculateImageSize();
        this.layout.setRotationAngle(this.getBuilder().getRotationAngleF());
    }

    protected void calculateModuleWidth()
    {
        // X dimension is converted to pixels with the horizontal DPI, 0.5 is added before the int
        // conversion, and the result is kept in the range 1 to 999.
        this.getLayout().setModuleWidth(TypeUtils.toInt32(Double.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), this.getBuilder().getxDimension()) + 0.5), 14));
        // Example: a converted width of 1200 becomes 999, and a tiny X dimension that yields 0
        // becomes 1, so every module is at least one pixel wide.
        if (this.getLayout().getModuleWidth() >= 1000)
        {
            this.getLayout().setModuleWidth(999);
        }
        else if (this.getLayout().getModuleWidth() == 0)
        {
            this.getLayout().setModuleWidth(1);
        }
    }

    protected void calculateBarHeight()
    {
        // Bar height is converted with the vertical DPI, adding 0.5 before the int conversion;
        // clamping happens in calculateLayoutMetrics.
        this.getLayout().setBarHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight()) + 0.5f), 13));
    }

    /**
     * Adds the height of a measured "0" in the code text font to the current bar height unless
     * code location is 2, so the bar height must already be set before this runs.
     */
    protected void calculateCaptionHeight()
    {
        //Caption height calculation. 10000 width is used for best measure precision.
        int optimalCaptionHeight = 0;
        if (this.getBuilder().getCodeLocation() != 2)
        {
            optimalCaptionHeight = TypeUtils.toInt32(measureText("0", 10000f, this.getBuilder().getCodeTextFont()).copy().getHeight() + 0.5f, 13);
        }

        this.getLayout().setBarHeight(this.getLayout().getBarHeight() + optimalCaptionHeight);
    }

    // calculated in pixels
    protected void calculateLayoutMetrics()
    {
        // Unit and DPI are read once so every conversion in this pass uses the same values.
        int units = this.getBuilder().getGraphicsUnit();
        float dpiX = this.getBuilder().getResolution().getDpiX();
        float dpiY = this.getBuilder().getResolution().getDpiY();
		// Sizes at or above the limit are pulled just under it: a width converting to 12000 pixels
		// becomes 9999.
		this.getLayout().setImageWidth(this.convertClamped(units, dpiX, this.getBuilder().getImageWidth(), 10000f));
        // When autoHeight is false, renderPattern has already put a fixed image height into the
        // layout, and it must not be overwritten here.
        if (this.autoHeight)
        {
        	this.getLayout().setImageHeight(this.convertClamped(units, dpiY, this.getBuilder().getImageHeight(), 10000f));
        }

        // Module width must be known before the wide bar width, which is a multiple of it.
        this.calculateModuleWidth();
        
        // Wide bar width is the wide-to-narrow ratio, plus 0.5 and converted to int, times the
        // module width.
        this.getLayout().setWideBarWidth(TypeUtils.toInt32(Double.valueOf(this.getBuilder().getWideNarrowRatio() + 0.5), 14) * this.getLayout().getModuleWidth());
        if (this.getLayout().getWideBarWidth() == 0)
        {
        	this.getLayout().setWideBarWidth(this.getLayout().getModuleWidth()); //if wide to narrow ratio equal to 0, then wide bar width equal to narrow
        }

        // Starts from zero so that a bar height calculation that adds to the current value, as
        // calculateCaptionHeight does, does not build on the previous pass.
        this.getLayout().setBarHeight(0);
        this.calculateBarHeight();
        // Keeps bar height below 10000 pixels.
        this.getLayout().setBarHeight(this.clamp(this.getLayout().getBarHeight(), 10000));
        // A hidden border counts as zero width; X and Y widths use their own DPI, so they differ
        // on non-square resolutions.
        this.getLayout().setBorderWidthX(this.convertClamped(units, dpiX, this.getBuilder().getBorderVisible() ? this.getBuilder().getBorderWidth() : 0, 1000));
        this.getLayout().setBorderWidthY(this.convertClamped(units, dpiY, this.getBuilder().getBorderVisible() ? this.getBuilder().getBorderWidth() : 0, 1000));
        // Margins are converted per axis and each is kept below 1000 pixels.
        this.getLayout().setMarginTop(this.convertClamped(units, dpiY, this.getBuilder().getMargins().getTop(), 1000));
        this.getLayout().setMarginBottom(this.convertClamped(units, dpiY, this.getBuilder().getMargins().getBottom(), 1000));
        this.getLayout().setMarginLeft(this.convertClamped(units, dpiX, this.getBuilder().getMargins().getLeft(), 1000));
        this.getLayout().setMarginRight(this.convertClamped(units, dpiX, this.getBuilder().getMargins().getRight(), 1000));
        // Overrides run after border and margins are set but before the code text, supplement and
        // caption spaces below are computed.
        this.onLayoutComputed();
        // Code text space is vertical and uses dpiY; supplement space sits beside the bars and
        // uses dpiX.
        this.getLayout().setCodeTextSpace(this.convertClamped(units, dpiY, this.getBuilder().getCodeTextSpace(), 1000));
        this.getLayout().setSupplementSpace(this.convertClamped(units, dpiX, this.getBuilder().getSupplementSpace(), 1000));
        // A hidden caption has zero space, so its layout adds nothing.
        this.getLayout().setCaptionAboveSpace(this.convertClamped(units, dpiY, this.getBuilder().getBarCodeImageCaptionAbove().getVisible() ? this.getBuilder().getBarCodeImageCaptionAbove().getSpace() : 0, 1000));
        this.getLayout().setCaptionBelowSpace(this.convertClamped(units, dpiY, this.getBuilder().getCaptionBelow().getVisible() ? this.getBuilder().getCaptionBelow().getSpace() : 0, 1000));
    }

    // Calculates barcode and image size from the encoded data
    protected void calculateImageSize()
    {
        // Measures the encoded bars plus any supplement and code text; see calculateBarCodeSize.
        this.layout.setBarCodeSize(this.calculateBarCodeSize(this.getEncodedData()).copy());
        if (this.getBuilder().getAutoSize())
        {
            // Auto size makes the image just wide enough: border 2, margins 10 and 10 and barcode
            // width 200 give 2*2+10+200+10 = 224.
            this.layout.setImageWidth(this.layout.getBorderWidthX() * 2.0f + this.layout.getMarginLeft() + this.layout.getBarCodeSize().getWidth() + this.layout.getMarginRight());
            // Code location 3 puts text to the right of the bars, so its measured width plus twice
            // the code text space is added, and the barcode is made at least as tall as the text.
            if (this.getBuilder().getCodeLocation() == 3)
            {
                String text = this.getDisplayText();
                // Renderers that lay out their own code text are left out of this widening.
                if (!this.drawsOwnCodeText())
                {
                    SizeF textSize = this.measureText(text, 1000.0f, this.getBuilder().getCodeTextFont()).copy();
                    this.layout.setImageWidth(this.layout.getImageWidth() + (this.layout.getCodeTextSpace() * 2.0f + textSize.getWidth()));
                    if (this.layout.getBarCodeSize().getHeight() < textSize.getHeight())
                    {
                        this.layout.setBarCodeSize(new SizeF(this.layout.getBarCodeSize().getWidth(), textSize.getHeight()));
                    }
                }
            }
            // Skipped while renderPattern holds a fixed height.
            if (this.autoHeight)
            {
                this.layout.setImageHeight(this.layout.getBorderWidthY() * 2.0f + this.layout.getBarCodeSize().getHeight() + this.layout.getMarginTop() + this.layout.getMarginBottom());
            }
            // With auto size the bars start right after the border and margins.
            this.layout.setBarCodeX(this.layout.getBorderWidthX() + this.layout.getMarginLeft());
            this.layout.setBarCodeY(this.layout.getBorderWidthY() + this.layout.getMarginTop());
        }
        else
        {
            // With a fixed image the barcode is centered: image width 300 and barcode width 200
            // give x = 50.
            this.layout.setBarCodeX((this.layout.getImageWidth() - this.layout.getBarCodeSize().getWidth()) / 2.0f);
            // A barcode wider than the image would give a negative x; it then starts at the border
            // instead.
            if (this.layout.getBarCodeX() < 0.0f)
            {
                this.layout.setBarCodeX(this.layout.getBorderWidthX());
            }
            this.layout.setBarCodeY((this.layout.getImageHeight() - this.layout.getBarCodeSize().getHeight()) / 2.0f);
            if (this.layout.getBarCodeY() < 0.0f)
            {
                this.layout.setBarCodeY(this.layout.getBorderWidthY());
            }
        }
        // Caption above is not laid out while measuring, because addCaptions handles it on the
        // custom-size path.
        if (!this.isMeasuring && this.getBuilder().getBarCodeImageCaptionAbove().getVisible()
                && this.getBuilder().getBarCodeImageCaptionAbove().getText().length() > 0)
        {
            this.layoutCaptionAbove();
        }
        // Caption below is laid out whenever it is visible with text, even while measuring.
        if (this.getBuilder().getCaptionBelow().getVisible() && this.getBuilder().getCaptionBelow().getText().length() > 0)
        {
            this.layoutCaptionBelow();
        }
    }

    // Hook for renderers that adjust the layout after margins are known
    protected void onLayoutComputed()
    {
    }

    /**
     * Converts a value to pixels and pulls results at or above the limit to limit - 1, for example
     * 1500 with limit 1000 gives 999.
     */
    private static float convertClamped(int units, float dpi, float value, float limit)
    {
        float pixels = UnitConverter.toPixels(units, dpi, value);
        return pixels >= limit ? limit - 1.0f : pixels;
    }

    /**
     * Integer form of the same rule: a value at or above the limit becomes limit - 1.
     */
    private static int clamp(int value, int limit)
    {
        return value >= limit ? limit - 1 : value;
    }

    // Measures the encoded data up to the first row separator
    private static SizeF measureEncodedData(String data, int moduleWidth, int barHeight, int wideBarWidth, float rowSpacing)
    {
        // Width is summed only for the first row, up to the first row separator; the other rows
        // are assumed to have the same shape.
        float width = 0.0f;
        int rowEnd = -1;
        boolean spacedRows = false;
        for (int index = 0; index < data.length(); index++)
        {
            char symbol = data.charAt(index);
            // These characters each take one module width.
            if (symbol == '0' || symbol == '1' || symbol == '.' || symbol == 'A'
                    || symbol == 'D' || symbol == 'T' || symbol == 'v' || symbol == '^'
                    || symbol == ':' || symbol == ',')
            {
                width += (float) moduleWidth;
            }
            else if (symbol == '2' || symbol == '*')
            {
                // '2' and '*' take one wide bar width.
                width += (float) wideBarWidth;
            }
            else if (symbol == '3')
            {
                // '3' takes two modules.
                width += (float) (2 * moduleWidth);
            }
            else
            {
                // Any character other than a row separator ends the measurement with an exception.
                if (symbol != '\n' && symbol != ';')
                {
                    throw new BarCodeException("encode error");
                }
                // Records where the first row ends; ';' also marks rows that are spaced apart.
                rowEnd = index;
                if (symbol == ';')
                {
                    spacedRows = true;
                }
                break;
            }
        }
        // Row count is (length + 1) / (rowEnd + 1) for equal-length rows: "101\n101\n" has length
        // 8 and rowEnd 3, so 9 / 4 = 2 rows of bar height; with no separator there is one row.
        float height = (rowEnd >= 0 ? (data.length() + 1) / (rowEnd + 1) : 1) * barHeight;
        if (spacedRows)
        {
            // Spaced rows add module width times row spacing divided by four to the height.
            height += moduleWidth * rowSpacing / 4.0f;
        }
        return new SizeF(width, height);
    }

    private SizeF calculateBarCodeSize(String data)
    {
        SizeF size = new SizeF();
        // Data containing 'S' is measured only up to that character.
        if (StringHelper.indexOf(data, 'S') >= 0)
        {
            SizeF rowSize = measureEncodedData(StringHelper.substring(data, 0, StringHelper.indexOf(data, 'S')), this.layout.getModuleWidth(), this.layout.getBarHeight(), this.layout.getWideBarWidth(), this.layout.getRowSpacing()).copy();
            // Bar height is recomputed from the builder in pixels without the 0.5 added in
            // calculateBarHeight.
            int barHeight = TypeUtils.toInt32(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(),
                    this.getBuilder().getBarHeight()), 13);
            // Height is the rows before 'S', plus one module width, plus that full bar height.
            size = new SizeF(rowSize.getWidth(), rowSize.getHeight() + this.layout.getModuleWidth() + barHeight);
        }
        else
        {
            measureEncodedData(data, this.layout.getModuleWidth(), this.layout.getBarHeight(), this.layout.getWideBarWidth(), this.layout.getRowSpacing()).copyTo(size);
        }
        // Width and height are converted to whole numbers before supplement and text are added.
        float width = TypeUtils.toInt32(size.getWidth(), 13);
        float height = TypeUtils.toInt32(size.getHeight(), 13);
        // A supplement of two or more characters adds the supplement gap plus one module per
        // pattern character.
        if (this.isSupplementType() && this.supplementCode.length() >= 2)
        {
            width += this.layout.getSupplementSpace() + this.barPattern.length() * this.layout.getModuleWidth();
        }
        // Code locations 0 and 1 place text above or below the bars, so its height and twice the
        // code text space are added.
        if (this.getBuilder().getCodeLocation() == 1 || this.getBuilder().getCodeLocation() == 0)
        {
            String text = this.getDisplayText();
            if (this.getBuilder().getAutoSize())
            {
                // Renderers drawing their own code text add only the code text space, and only
                // when the provider is a CodeTextSpacingSettings.
                if (this.drawsOwnCodeText())
                {
                    if (TypeUtils.isInstanceOf(this.getProvider(), CodeTextSpacingSettings.class))
                    {
                        height += this.layout.getCodeTextSpace();
                    }
                }
                else
                {
                    // With auto size the text is measured in the width the image will have: bars,
                    // both borders and both margins.
                    height += this.layout.getCodeTextSpace() * 2.0f + this.measureText(text, width + this.layout.getBorderWidthX() * 2.0f + this.layout.getMarginLeft() + this.layout.getMarginRight(), this.getBuilder().getCodeTextFont()).getHeight();
                }
            }
            else
            {
                // With a fixed image size the text is measured inside the image width minus both
                // borders.
                height += this.layout.getCodeTextSpace() * 2.0f + this.measureText(text, this.layout.getImageWidth() - this.layout.getBorderWidthX() * 2.0f, this.getBuilder().getCodeTextFont()).getHeight();
            }
        }
        return new SizeF(width, height);
    }

    public Bitmap generateBarCodeImage()
    {
        this.initialize();
        // The bitmap takes the layout's pixel size, so initialize must run first.
        Bitmap bitmap = BitmapFactory2.createBitmap(this.layout.getPixelWidth(), this.layout.getPixelHeight());
        BitmapRequest graphics = createGraphics(bitmap, this.getBuilder());
        this.drawAll(graphics);
        return bitmap;
    }

    private void drawAll(GraphicsSurface graphics)
    {
        // The whole bitmap gets the back color before any transform is applied.
        graphics.fillBackground(this.getBuilder().getBackColor());
        // For a non-zero angle the canvas is rotated about the bitmap's center, then shifted back
        // by half the content size so the content box stays centered.
        if (this.getBuilder().getRotationAngleF() != 0.0f)
        {
            graphics.translate2(this.layout.getPixelWidth() / 2.0f, this.layout.getPixelHeight() / 2.0f);
            graphics.rotate2(this.getBuilder().getRotationAngleF());
            graphics.translate2(-this.layout.getContentWidth() / 2.0f, -this.layout.getContentHeight() / 2.0f);
        }
        // Border and captions are drawn in image coordinates; the translation that follows moves
        // the origin to the barcode's top-left corner for drawBarCode.
        this.drawBorder(graphics);
        this.drawCaptionAbove(graphics);
        this.drawCaptionBelow(graphics);
        graphics.translate2(this.layout.getBarCodeX(), this.layout.getBarCodeY());
        this.drawBarCode(graphics);
    }

    protected void drawBorder(GraphicsSurface graphics)
    {
        // A border is drawn only when visible and both converted widths are positive.
        if (this.getBuilder().getBorderVisible() && this.layout.getBorderWidthX() > 0.0f && this.layout.getBorderWidthY() > 0.0f)
        {
            // Horizontal lines use the Y border width as stroke and vertical lines the X width,
            // each rounded to an int.
            Pen horizontalPen = graphics.createPen(this.getBuilder().getBorderColor(), TypeUtils.toInt32(Double.valueOf(DecimalMath.round(this.layout.getBorderWidthY())), 14));
            try
            {
                Pen verticalPen = graphics.createPen(this.getBuilder().getBorderColor(),
                        TypeUtils.toInt32(Double.valueOf(DecimalMath.round(this.layout.getBorderWidthX())), 14));
                try
                {
                    horizontalPen.setDashStyle(this.getBuilder().getBorderDashStyle());
                    verticalPen.setDashStyle(this.getBuilder().getBorderDashStyle());
                    // Lines span the content box, not the rotated bitmap.
                    Dimensions size = new Dimensions(this.layout.getContentWidth(), this.layout.getContentHeight());
                    // Each stroke is centered on its line, so the top line sits half a stroke
                    // inward: a 5-pixel stroke gives y = ceil(2.5) = 3.
                    graphics.strokeLinePoints(horizontalPen,
                            new Point(0, TypeUtils.toInt32(Double.valueOf(DecimalMath.ceiling(horizontalPen.getStrokeWidth() / 2.0f)), 14)),
                            new Point(size.getWidth(),
                            TypeUtils.toInt32(Double.valueOf(DecimalMath.ceiling(horizontalPen.getStrokeWidth() / 2.0f)), 14)));
                    // The bottom line moves up by the floor of half a stroke, so a 5-pixel stroke
                    // gives height - 2.
                    graphics.strokeLinePoints(horizontalPen,
                            new Point(0,
                            size.getHeight()
                            - TypeUtils.toInt32(Double.valueOf(DecimalMath.floor((double) (horizontalPen.getStrokeWidth() / 2.0f))), 14)),
                            new Point(size.getWidth(),
                            size.getHeight()
                            - TypeUtils.toInt32(Double.valueOf(DecimalMath.floor((double) (horizontalPen.getStrokeWidth() / 2.0f))), 14)));
                    // The left line is placed half a stroke right of x = 0, rounding up.
                    graphics.strokeLinePoints(verticalPen,
                            new Point(TypeUtils.toInt32(Double.valueOf(DecimalMath.ceiling(verticalPen.getStrokeWidth() / 2.0f)), 14), 0),
                            new Point(TypeUtils.toInt32(Double.valueOf(DecimalMath.ceiling(verticalPen.getStrokeWidth() / 2.0f)), 14),
                            size.getHeight()));
                    // The right line is half a stroke left of the right edge, rounding down.
                    graphics.strokeLinePoints(verticalPen,
                            new Point(size.getWidth()
                            - TypeUtils.toInt32(Double.valueOf(DecimalMath.floor((double) (verticalPen.getStrokeWidth() / 2.0f))), 14),
                            0),
                            new Point(size.getWidth()
                            - TypeUtils.toInt32(Double.valueOf(DecimalMath.floor((double) (verticalPen.getStrokeWidth() / 2.0f))), 14),
                            size.getHeight()));
                }
                finally
                {
                    // Nested finally blocks release each pen even when drawing throws.
                    if (verticalPen != null)
                    {
                        verticalPen.dispose();
                    }
                }
            }
            finally
            {
                if (horizontalPen != null)
                {
                    horizontalPen.dispose();
                }
            }
        }
    }

    private void drawCaptionAbove(GraphicsSurface graphics)
    {
        // addCaptions draws the caption above in measuring mode, so it is skipped here.
        if (this.isMeasuring)
        {
            return;
        }
        Caption captionAbove = this.getBuilder().getBarCodeImageCaptionAbove();
        if (captionAbove.getVisible() && !StringHelper.isNullOrEmpty(captionAbove.getText()))
        {
            ColorRef brush = graphics.createColor(this.getBuilder().getBarCodeImageCaptionAbove().getForeColor());
            try
            {
                // Draws within the rectangle found by layoutCaptionAbove.
                graphics.drawTextInBounds(captionAbove.getText(), captionAbove.getFont(), brush,
                        new RectangleF(this.layout.getCaptionAboveX(), this.layout.getCaptionAboveY(), this.layout.getCaptionAboveSize().getWidth(), this.layout.getCaptionAboveSize().getHeight()));
            }
            finally
            {
                if (brush != null)
                {
                    brush.dispose();
                }
            }
        }
    }

    private void drawCaptionBelow(GraphicsSurface graphics)
    {
        // Unlike the caption above, this one is drawn in measuring mode too.
        Caption captionBelow = this.getBuilder().getCaptionBelow();
        if (captionBelow.getVisible() && !StringHelper.isNullOrEmpty(captionBelow.getText()))
        {
            ColorRef brush = graphics.createColor(this.getBuilder().getCaptionBelow().getForeColor());
            try
            {
                // Uses the position and size found by layoutCaptionBelow.
                graphics.drawTextInBounds(captionBelow.getText(), captionBelow.getFont(), brush,
                        new RectangleF(this.layout.getCaptionBelowX(), this.layout.getCaptionBelowY(), this.layout.getCaptionBelowSize().getWidth(), this.layout.getCaptionBelowSize().getHeight()));
            }
            finally
            {
                if (brush != null)
                {
                    brush.dispose();
                }
            }
        }
    }

    protected float drawCodeText(GraphicsSurface graphics, RectangleF bounds, int barsBottom, ColorRef textBrush, ColorRef backBrush)
    {
        float offset = 0.0f;
        // Code location 2 draws no code text.
        if (this.getBuilder().getCodeLocation() != 2)
        {
            String text = this.getDisplayText();
            // Location 3 text for supplement types is drawn by drawBarCode after the supplement,
            // not here.
            if (this.getBuilder().getCodeLocation() == 3 && this.isSupplementType())
            {
                return 0.0f;
            }
            // Text is drawn at the top-left of the bounds; width and height are not used to clip
            // it.
            graphics.drawText(text, this.getBuilder().getCodeTextFont(), textBrush, bounds.getX(), bounds.getY());
        }
        // The returned offset is 0.0 on every path, so drawSupplement never shrinks its bars for
        // it.
        return 0.0f;
    }

    public void drawBarCode(GraphicsSurface graphics)
    {
        BarcodeMetrics layout = this.layout;
        String data = this.getEncodedData();
        ColorRef foreBrush = graphics.createColor(this.getBuilder().getForeColor());
        ColorRef textBrush = graphics.createColor(this.getBuilder().getCodeTextColor());
        ColorRef backBrush = graphics.createColor(this.getBuilder().getBackColor());
        String text = this.getDisplayText();
        // Measures with the text measurer directly, not through measureText, so an override of
        // measureText does not change this measurement.
        SizeF textSize = this.dpi.measure(text, layout.getImageWidth() - layout.getBorderWidthX() * 2.0f, this.getBuilder().getCodeTextFont()).copy();
        // Horizontal text position comes from the alignment inside the bar area.
        float textX = this.getCodeTextX(textSize.copy(), this.getBuilder().getCodeTextAlignment());
        // Location 3 text starts at the top; the others start one code text space down.
        float textY = this.getBuilder().getCodeLocation() == 3 ? 0.0f : layout.getCodeTextSpace();
        float barsTop = 0.0f;
        // Location 0 pushes the bars below the text by its height plus twice the code text space.
        if (this.getBuilder().getCodeLocation() == 0)
        {
            barsTop = TypeUtils.toInt32(textSize.getHeight() + layout.getCodeTextSpace() * 2.0f, 13);
        }
        // position is the running cursor and x is where the bar being built starts; consecutive
        // bar modules grow barWidth and are drawn as one rectangle once a space, wide space or row
        // end arrives.
        int startX = 0;
        int x = 0;
        int position = 0;
        // The reduction is subtracted from every bar width drawn below.
        int reduction = this.getBarWidthReduction();
        int y = TypeUtils.toInt32(barsTop, 13);
        int barWidth = 0;
        char[] symbols = StringHelper.toCharArray(data);
        // Each character of the encoded data selects a bar, a space or a row action
        for (int index = 0; index < symbols.length; index++)
        {
            // Example with module 2 and data "0110": '0' moves position and x to 2, each '1' adds
            // 2 to barWidth, and the last '0' draws one 4-pixel bar at x = 2 and moves on to 8.
            switch (symbols[index])
            {
                // A row separator flushes the pending bar and, unless it is the last character,
                // returns to x = 0 on the next row one bar height down.
                case '\n':
                    if (barWidth > 0)
                    {
                        this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
                        barWidth = 0;
                    }
                    // A trailing separator leaves x and y on the last row so the width and height
                    // below count it once.
                    if (index == symbols.length - 1)
                    {
                        break;
                    }
                    x = 0;
                    position = 0;
                    y += layout.getBarHeight();
                    break;
                // A wide space flushes the bar and advances by the wide bar width.
                case '*':
                    if (barWidth > 0)
                    {
                        this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
                        barWidth = 0;
                    }
                    position += layout.getWideBarWidth();
                    x = position;
                    break;
                // Moves only x by one module; position does not move.
                case ',':
                    x += layout.getModuleWidth();
                    break;
                // A short bar one module wide, aligned to the bottom of the row.
                case '.':
                    this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y + layout.getBarHeight() - layout.getShortBarHeight(), layout.getModuleWidth(),
                            layout.getShortBarHeight(), reduction);
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // A one-module space flushes the pending bar first.
                case '0':
                    if (barWidth > 0)
                    {
                        this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
                        barWidth = 0;
                    }
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // Extends the pending bar by one module without drawing it.
                case '1':
                    position += layout.getModuleWidth();
                    barWidth += layout.getModuleWidth();
                    break;
                // Extends the pending bar by the wide bar width.
                case '2':
                    position += layout.getWideBarWidth();
                    barWidth += layout.getWideBarWidth();
                    break;
                // A two-module space, flushing any pending bar.
                case '3':
                    if (barWidth > 0)
                    {
                        this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
                        barWidth = 0;
                    }
                    position += 2 * layout.getModuleWidth();
                    x = position;
                    break;
                // Moves x by half a module using integer division: module width 3 moves it by 1.
                case ':':
                    x += layout.getModuleWidth() / 2;
                    break;
                // Starts a new row without flushing a pending bar; as the last character it only
                // syncs position with x.
                case ';':
                    if (index == symbols.length - 1)
                    {
                        position = x;
                        break;
                    }
                    x = 0;
                    position = 0;
                    y += layout.getBarHeight();
                    break;
                // Draws an image cell of module width and bar height at x, then moves x only.
                case '@':
                    ImageDrawer.drawImage(graphics, this.getBuilder().getForeColor(), this.getBuilder().getBackColor(), layout.getModuleWidth(), layout.getBarHeight(), x,
                            y);
                    x += layout.getModuleWidth();
                    break;
                // Bar anchored at the row top, shortened by the bar offset at the bottom.
                case 'A':
                    this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, layout.getModuleWidth(), layout.getBarHeight() - layout.getBarOffset(),
                            reduction);
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // Bar shifted down by the bar offset and shortened by the same amount, so it ends
                // at the row bottom.
                case 'D':
                    this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y + layout.getBarOffset(), layout.getModuleWidth(),
                            layout.getBarHeight() - layout.getBarOffset(), reduction);
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // Acts like '0': flushes the pending bar and leaves a one-module space.
                case 'F':
                    if (barWidth > 0)
                    {
                        this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
                        barWidth = 0;
                    }
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // Makes every later row one module high by overwriting the shared bar height in
                // the layout.
                case 'S':
                    this.setBarHeightToModuleWidth(layout);
                    break;
                // Bar trimmed by the bar offset at both top and bottom.
                case 'T':
                    this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y + layout.getBarOffset(), layout.getModuleWidth(),
                            layout.getBarHeight() - layout.getBarOffset() - layout.getBarOffset(), reduction);
                    position += layout.getModuleWidth();
                    x = position;
                    break;
                // Image bar of module width and bar height; moves x only.
                case '^':
                    ImageDrawer.drawImageBar(graphics, this.getBuilder().getForeColor(), x, y, layout.getModuleWidth(), layout.getBarHeight());
                    x += layout.getModuleWidth();
                    break;
                // Square of module width at x; moves x only.
                case 'v':
                    this.fillSquare(graphics, this.getBuilder().getForeColor(), x, y, layout.getModuleWidth());
                    x += layout.getModuleWidth();
                    break;
                // Other characters are skipped here, though measureEncodedData throws on them.
                default:
                    break;
            }
        }
        // The drawn width is the larger of the two cursors, since some characters move only x.
        int width = DecimalMath.max(x, position);
        // Flushes a bar still pending at the end of the data.
        if (barWidth > 0)
        {
            this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), x, y, barWidth, layout.getBarHeight(), reduction);
        }
        // Moves y to the bottom of the last row when anything was drawn.
        if (width != 0)
        {
            y += layout.getBarHeight();
        }
        // Adds the same row spacing gap used when measuring spaced rows.
        if (TypeUtils.isInstanceOf(this.getProvider(), SpacedProvider.class))
        {
            y += TypeUtils.toInt32(layout.getModuleWidth() * layout.getRowSpacing(), 13) / 4;
        }
        // Location 3 text goes right of the bars, shifted by the supplement gap and placed below
        // the bars when the provider has the matching settings types.
        if (this.getBuilder().getCodeLocation() == 3)
        {
            textX = width + layout.getCodeTextSpace();
            if (TypeUtils.isInstanceOf(this.getProvider(), SupplementSpacingSettings.class))
            {
                textX += (float) TypeUtils.toInt32(layout.getSupplementSpace(), 13);
            }
            if (TypeUtils.isInstanceOf(this.getProvider(), CodeTextSpacingSettings.class))
            {
                textY = y + layout.getCodeTextSpace();
            }
        }
        // The supplement starts after the drawn bars plus the supplement gap.
        int supplementX = width + TypeUtils.toInt32(layout.getSupplementSpace(), 13);
        // Location 1 text goes one code text space below the bars.
        if (this.getBuilder().getCodeLocation() == 1)
        {
            textY = y + layout.getCodeTextSpace();
        }
        PointF textLocation = new PointF(textX, textY);
        // The bar bottom y is passed as the bottom reference.
        float textOffset = this.drawCodeText(graphics, new RectangleF(textLocation.getX(), textLocation.getY(), textSize.getWidth(), textSize.getHeight()), y, textBrush, backBrush);
        // A one-element array lets drawSupplement hand back where the supplement ended.
        int[] supplementPosition = {supplementX};
        this.drawSupplement(graphics, y, supplementPosition, textOffset, textBrush, foreBrush);
        int supplementEnd = supplementPosition[0];
        // For location 3 with a supplement, the text is drawn after the supplement ends.
        if (this.getBuilder().getCodeLocation() == 3 && this.isSupplementType())
        {
            graphics.drawTextInBounds(text, this.getBuilder().getCodeTextFont(), textBrush, new RectangleF(supplementEnd, textY, 1000.0f, textSize.getHeight()));
        }
        // Brushes are released before the fit check, so a thrown size error leaves none open.
        foreBrush.dispose();
        backBrush.dispose();
        textBrush.dispose();
        // The required size is the drawn bar extent, without the barcode's offset in the image.
        int requiredWidth = width;
        int requiredHeight = y;
        // The fit check runs only without auto size. It takes the right edge of the bars as the
        // required width and y as the required height.
        if (!this.getBuilder().getAutoSize() && (layout.getPixelWidth() < requiredWidth || layout.getPixelHeight() < requiredHeight))
        {
            throw new BarCodeException(StringHelper.format("Too small image's size - width: {0}px, height: {1}px. The generated barcode don't fit to image. Barcode size - width: {2}px,  height: {3}px.",
                    new Object[]{TypeUtils.box(Integer.valueOf(layout.getPixelWidth())),
                    TypeUtils.box(Integer.valueOf(layout.getPixelHeight())),
                    TypeUtils.box(Integer.valueOf(requiredWidth)),
                    TypeUtils.box(Integer.valueOf(requiredHeight))}));
        }
    }

    private void fillSquare(GraphicsSurface graphics, int color, int x, int y, int size)
    {
        // Fills a square of the given side length at x, y and releases the brush afterwards.
        ColorRef brush = graphics.createColor(color);
        try
        {
            graphics.fillRect(brush, new RectangleF(x, y, size, size));
        }
        finally
        {
            if (brush != null)
            {
                brush.dispose();
            }
        }
    }

    private void drawBar(GraphicsSurface graphics, boolean filled, BaseEncodeType type, int color, int x, int y, int width, int height, int reduction)
    {
        // Unfilled bars of linear types are outlined with a 1-pixel pen; all other bars are
        // filled.
        if (!filled && EncodeTypes.isLinear(type))
        {
            Pen pen = graphics.createPen(color, 1.0f);
            try
            {
                // The width shrinks by the reduction; a reduction at least as large as the bar
                // gives a zero or negative width.
                graphics.strokeRegion(pen, new BoundsInt(x, y, width - reduction, height));
            }
            finally
            {
                if (pen != null)
                {
                    pen.dispose();
                }
            }
        }
        else
        {
            ColorRef brush = graphics.createColor(color);
            try
            {
                graphics.fillRegion(brush, new BoundsInt(x, y, width - reduction, height));
            }
            finally
            {
                if (brush != null)
                {
                    brush.dispose();
                }
            }
        }
    }

    private void resetBarHeight(BarcodeMetrics metrics)
    {
        // Sets bar height to the builder value in pixels, without the 0.5 that calculateBarHeight
        // adds.
        metrics.setBarHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(),
                this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight())), 13));
    }

    private void setBarHeightToModuleWidth(BarcodeMetrics metrics)
    {
        // After this, each later row drawn by drawBarCode is one module high.
        metrics.setBarHeight(metrics.getModuleWidth());
    }

    private void drawSupplement(GraphicsSurface graphics, int barsBottom, int[] position, float textOffset, ColorRef textBrush, ColorRef barBrush)
    {
        // Only supplement types with two or more supplement characters draw anything.
        if (this.isSupplementType() && this.supplementCode.length() >= 2)
        {
            // Supplement text is measured with a large width to get its size.
            SizeF textSize = this.measureText(this.supplementCode, 10000.0f, this.getBuilder().getCodeTextFont()).copy();
            // Bars fill from below the text down to the barcode bottom: bottom 100, text 14 and
            // offset 0 give 86; a result of zero or less becomes 1.
            float barHeight = barsBottom - textSize.getHeight() - textOffset;
            if (barHeight <= 0.0f)
            {
                barHeight = 1.0f;
            }
            if (this.getBuilder().getCodeLocation() != 2)
            {
                // Supplement text sits near the top at y = 2, starting at the supplement's x.
                graphics.drawText(this.supplementCode, this.getBuilder().getCodeTextFont(), textBrush, position[0], 2.0f);
            }
            // Bars start at the text height plus 2, just under the supplement text.
            char[] pattern = StringHelper.toCharArray(this.barPattern);
            int reduction = this.getBarWidthReduction();
            for (char symbol : pattern)
            {
                if (symbol == '1')
                {
                    this.drawBar(graphics, this.getBuilder().getFilledBars(), this.getBuilder().getEncodeType(), this.getBuilder().getForeColor(), position[0],
                            TypeUtils.toInt32(Float.valueOf(textSize.getHeight() + 2.0f), 13), this.layout.getModuleWidth(),
                            TypeUtils.toInt32(Float.valueOf(barHeight), 13), reduction);
                }
                // The cursor advances one module for every pattern character, bar or gap, and the
                // caller reads the final value.
                position[0] += this.layout.getModuleWidth();
            }
        }
    }

    private int getBarWidthReduction()
    {
        // Converts the builder's reduction to pixels, adding 0.5 before the int conversion.
        return TypeUtils.toInt32(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(),
                this.getBuilder().getBarWidthReduction()) + 0.5, 14);
    }

    private float getCodeTextX(SizeF textSize, int alignment)
    {
        // Location 2 has no code text, so the x position is 0.
        if (this.getBuilder().getCodeLocation() == 2)
        {
            return 0.0f;
        }
        BarcodeMetrics layout = this.layout;
        float areaWidth = layout.getBarCodeSize().getWidth();
        // The supplement's gap and pattern width are removed so the text is aligned over the main
        // bars only.
        if (this.isSupplementType() && this.supplementCode.length() >= 2)
        {
            areaWidth = layout.getBarCodeSize().getWidth() - layout.getSupplementSpace() - this.barPattern.length() * layout.getModuleWidth();
        }
        return this.alignText(textSize.copy(), alignment, areaWidth);
    }

    private boolean isSupplementType()
    {
        BaseEncodeType type = this.encodeType;
        // These seven encode types support a supplement; all the supplement width, drawing and
        // text-placement checks depend on this.
        return type.equals(EncodeTypes.UPCA) || type.equals(EncodeTypes.UPCE) || type.equals(EncodeTypes.EAN_13)
                || type.equals(EncodeTypes.EAN_8) || type.equals(EncodeTypes.ISBN) || type.equals(EncodeTypes.STANDARD_2_OF_5)
                || type.equals(EncodeTypes.INTERLEAVED_2_OF_5);
    }

    private String getDisplayText()
    {
        // For 2D types a non-blank Display2DText is shown; otherwise the plain text is.
        return EncodeTypes.is2D(this.getBuilder().getEncodeType()) && !"".equals(StringHelper.trim(this.display2DText)) ? this.display2DText : this.getPlainText();
    }

    // Renderers that lay out their code text themselves
    private boolean drawsOwnCodeText()
    {
        // Instances of these four renderer types place their own code text, so the generic size
        // calculations skip or reduce the text area for them.
        return TypeUtils.isInstanceOf(this, Ean13BarcodeGenerator.class) || TypeUtils.isInstanceOf(this, UpcAWithCaption.class)
                || TypeUtils.isInstanceOf(this, UpcEWithCaption.class)
                || TypeUtils.isInstanceOf(this, Ean8Renderer.class);
    }

    private BarCodeBuilder copySettings(BarCodeBuilder source)
    {
        // Snapshots the settings that the temporary overrides in this class change, read from the
        // current builder.
        BarCodeBuilder copy = new BarCodeBuilder();
        copy.setBorderVisible(this.getBuilder().getBorderVisible());
        copy.setCodeLocation(this.getBuilder().getCodeLocation());
        copy.getBarCodeImageCaptionAbove().setText(this.getBuilder().getBarCodeImageCaptionAbove().getText());
        copy.getCaptionBelow().setText(this.getBuilder().getCaptionBelow().getText());
        copy.getMargins()
                .set(this.getBuilder().getMargins().getLeft(), this.getBuilder().getMargins().getRight(), this.getBuilder().getMargins().getTop(),
                this.getBuilder().getMargins().getBottom());
        copy.setxDimension(this.getBuilder().getxDimension());
        copy.setBarHeight(this.getBuilder().getBarHeight());
        copy.setGraphicsUnit(this.getBuilder().getGraphicsUnit());
        copy.setImageWidth(this.getBuilder().getImageWidth());
        copy.setImageHeight(this.getBuilder().getImageHeight());
        return copy;
    }

    public SizeF getBarCodeSize()
    {
        BarCodeBuilder saved = this.copySettings(this.getBuilder());
        // Values are converted to pixels first so the pass can run with the unit set to 2 without
        // changing sizes.
        this.getBuilder().setxDimension(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), this.getBuilder().getxDimension()));
        this.getBuilder().setBarHeight(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight()));
        this.getBuilder().setImageWidth(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), this.getBuilder().getImageWidth()));
        this.getBuilder().setImageHeight(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getImageHeight()));
        // Unit 2 is the unit the converted values are now in; margins become zero and code
        // location 2 removes the code text from the measurement.
        this.getBuilder().setGraphicsUnit(2);
        this.getBuilder().getMargins().set(0.0f);
        this.getBuilder().setCodeLocation(2);
        // A full initialize computes the layout; the barcode size is read from it after the
        // settings are restored.
        this.initialize();
        // Restores the saved settings, so a builder reused afterwards measures and draws as
        // before.
        this.getBuilder().setBorderVisible(saved.getBorderVisible());
        this.getBuilder().setCodeLocation(saved.getCodeLocation());
        this.getBuilder().getBarCodeImageCaptionAbove().setText(saved.getBarCodeImageCaptionAbove().getText());
        this.getBuilder().getBarCodeImageCaptionAbove().setText(saved.getBarCodeImageCaptionAbove().getText());
        this.getBuilder().setGraphicsUnit(saved.getGraphicsUnit());
        this.getBuilder().getMargins()
                .set(saved.getMargins().getLeft(), saved.getMargins().getRight(), saved.getMargins().getTop(),
                saved.getMargins().getBottom());
        this.getBuilder().setxDimension(saved.getxDimension());
        this.getBuilder().setBarHeight(saved.getBarHeight());
        this.getBuilder().setImageWidth(saved.getImageWidth());
        this.getBuilder().setImageHeight(saved.getImageHeight());
        // The pixel size is converted back into the builder's restored unit with the same DPI per
        // axis.
        SizeF size = this.layout.getBarCodeSize().copy();
        size.setWidth(UnitConverter.fromPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), size.getWidth()));
        size.setHeight(UnitConverter.fromPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), size.getHeight()));
        return size;
    }

    public String encodeText(String text)
    {
        // Delegates to the provider; the result is the character string that drawBarCode and
        // measureEncodedData read.
        return this.getProvider().encode(text);
    }

    private void layoutCaptionAbove()
    {
        // The caption is measured inside the image width less both borders.
        float width = this.layout.getImageWidth() - this.layout.getBorderWidthX() * 2.0f;
        this.layout.setCaptionAboveSize(this.measureText(this.getBuilder().getBarCodeImageCaptionAbove().getText(), width, this.getBuilder().getBarCodeImageCaptionAbove().getFont()).copy());
        this.layout.setCaptionAboveX(this.getCaptionX(this.layout.getCaptionAboveSize().copy(), this.getBuilder().getBarCodeImageCaptionAbove().getTextAlign()));
        this.layout.setCaptionAboveY(this.getCaptionAboveY());
        // With auto size the image grows by the caption and twice its space, and the barcode moves
        // down by the same amount.
        if (this.getBuilder().getAutoSize())
        {
            this.layout.setImageHeight(this.layout.getImageHeight() + (this.layout.getCaptionAboveSpace() * 2.0f + this.layout.getCaptionAboveSize().getHeight()));
            this.layout.setBarCodeY(this.layout.getBarCodeY() + (this.layout.getCaptionAboveSpace() * 2.0f + this.layout.getCaptionAboveSize().getHeight()));
        }
    }

    private void layoutCaptionBelow()
    {
        float width = this.layout.getImageWidth() - this.layout.getBorderWidthX() * 2.0f;
        this.layout.setCaptionBelowSize(this.measureText(this.getBuilder().getCaptionBelow().getText(), width, this.getBuilder().getCaptionBelow().getFont()).copy());
        this.layout.setCaptionBelowX(this.getCaptionX(this.layout.getCaptionBelowSize().copy(), this.getBuilder().getCaptionBelow().getTextAlign()));
        // The image grows before the caption's y is computed, so the caption is anchored to the
        // new bottom edge.
        if (this.getBuilder().getAutoSize())
        {
            this.layout.setImageHeight(this.layout.getImageHeight() + (this.layout.getCaptionBelowSpace() * 2.0f + this.layout.getCaptionBelowSize().getHeight()));
        }
        this.layout.setCaptionBelowY(this.getCaptionBelowY());
    }

    private float getCaptionX(SizeF size, int alignment)
    {
        BarcodeMetrics layout = this.layout;
        float x = 0.0f;
        switch (alignment)
        {
            case 0:
                {
                    float left = layout.getBorderWidthX() + layout.getMarginLeft() - 2.0f;
                    break;
                }
            case 1:
                {
                    float center = (layout.getImageWidth() - size.getWidth()) / 2.0f;
                    break;
                }
            default:
                {
                    float right = layout.getImageWidth() - size.getWidth() - layout.getBorderWidthX() - layout.getMarginRight() + 2.0f;
                    break;
                }
        }
        // Aligns within the barcode's width and adds the barcode's x, so the caption is placed
        // relative to the bars.
        return this.alignText(size.copy(), alignment, this.layout.getBarCodeSize().getWidth()) + this.layout.getBarCodeX();
    }

    private float getCaptionAboveY()
    {
        // Caption above starts after the top border and its space.
        return this.layout.getBorderWidthY() + this.layout.getCaptionAboveSpace();
    }

    private float getCaptionBelowY()
    {
        // Caption below ends one space above the bottom border: height 200, space 5, border 2 and
        // caption 20 give y = 173.
        return this.layout.getImageHeight() - this.layout.getCaptionBelowSpace() - this.layout.getBorderWidthY() - this.layout.getCaptionBelowSize().getHeight();
    }

    private float alignText(SizeF size, int alignment, float areaWidth)
    {
        BarcodeMetrics layout = this.layout;
        float x;
        // Alignment 0 starts at the left of the area, 2 ends at its right, and any other value
        // centers the text.
        switch (alignment)
        {
            case 0:
                x = 0.0f;
                break;
            case 2:
                x = areaWidth - size.getWidth();
                break;
            default:
                x = (areaWidth - size.getWidth()) / 2.0f;
                break;
        }
        // Text at least as wide as the barcode is centered on the image's inner width: barcode
        // 200, image 300, border 10 give (200 - 280) / 2 + 2 = -38.
        if (size.getWidth() >= layout.getBarCodeSize().getWidth())
        {
            x = (layout.getBarCodeSize().getWidth() - (layout.getImageWidth() - layout.getBorderWidthX() * 2.0f)) / 2.0f + 2.0f;
        }
        // An x outside 0..barcode width is reset to 0 and then chosen again by alignment, but only
        // when the image is wider than the barcode.
        if (x < 0.0f || x > layout.getBarCodeSize().getWidth())
        {
            x = 0.0f;
            float imageWidth = layout.getImageWidth();
            if (imageWidth > layout.getBarCodeSize().getWidth())
            {
                switch (alignment)
                {
                    case 0:
                        // Alignment 0 gives the same centered value as above: for the example,
                        // (200 + 20 - 300) / 2 + 2 = -38.
                        x = (layout.getBarCodeSize().getWidth() + layout.getBorderWidthX() * 2.0f - imageWidth) / 2.0f + 2.0f;
                        break;
                    case 1:
                        if (size.getWidth() < imageWidth)
                        {
                            // Alignment 1 centers the text on the bars: text 240 wide over bars
                            // 200 wide gives -(240 - 200) / 2 + 2 = -18.
                            x = -(size.getWidth() - layout.getBarCodeSize().getWidth()) / 2.0f + 2.0f;
                        }
                        break;
                    default:
                        if (size.getWidth() < imageWidth)
                        {
                            // Other alignments use the side space beside the centered bars, plus
                            // border and 2 pixels, to push the text toward the right.
                            float sideSpace = (imageWidth - layout.getBarCodeSize().getWidth()) / 2.0f + layout.getBorderWidthX() + 2.0f;
                            if (sideSpace <= size.getWidth())
                            {
                                if (size.getWidth() + sideSpace >= layout.getBarCodeSize().getWidth())
                                {
                                    x = imageWidth - size.getWidth() - sideSpace;
                                    break;
                                }
                                x = layout.getBarCodeSize().getWidth() - size.getWidth() - sideSpace;
                                break;
                            }
                            x = layout.getBarCodeSize().getWidth() + sideSpace - size.getWidth();
                        }
                        break;
                }
            }
        }
        return x;
    }

    // Renders the bars only, without border, captions and margins
    private Bitmap generateUnframedImage(float xDimension)
    {
        // Saves the settings so the finally block can put them back even if rendering throws.
        BarCodeBuilder saved = this.copySettings(this.getBuilder());
        // Border, code text, captions and margins are switched off so only the bars are rendered.
        this.getBuilder().setBorderVisible(false);
        this.getBuilder().setCodeLocation(2);
        this.getBuilder().getBarCodeImageCaptionAbove().setText("");
        this.getBuilder().getCaptionBelow().setText("");
        this.getBuilder().getMargins().set(0.0f);
        // A positive xDimension overrides; -1 keeps the builder value. Both are in the builder's
        // unit, converted to pixels like the bar height.
        this.getBuilder().setxDimension(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiX(), xDimension > 0.0f ? xDimension : this.getBuilder().getxDimension()));
        this.getBuilder().setBarHeight(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(), this.getBuilder().getResolution().getDpiY(), this.getBuilder().getBarHeight()));
        this.getBuilder().setGraphicsUnit(2);
        // getBarCodeSize runs its own initialize under unit 2, and the measured size becomes the
        // fixed image size for the render.
        SizeF size = this.getBarCodeSize().copy();
        this.getBuilder().setImageWidth(size.getWidth());
        this.getBuilder().setImageHeight(size.getHeight());
        Bitmap bitmap;
        try
        {
            bitmap = this.generateBarCodeImage();
        }
        finally
        {
            // Runs even when rendering throws, so the builder always gets back the saved settings.
            this.getBuilder().setBorderVisible(saved.getBorderVisible());
            this.getBuilder().setCodeLocation(saved.getCodeLocation());
            this.getBuilder().getBarCodeImageCaptionAbove().setText(saved.getBarCodeImageCaptionAbove().getText());
            this.getBuilder().getCaptionBelow().setText(saved.getCaptionBelow().getText());
            this.getBuilder().setGraphicsUnit(saved.getGraphicsUnit());
            this.getBuilder().getMargins()
                    .set(saved.getMargins().getLeft(), saved.getMargins().getRight(), saved.getMargins().getTop(),
                    saved.getMargins().getBottom());
            this.getBuilder().setxDimension(saved.getxDimension());
            this.getBuilder().setBarHeight(saved.getBarHeight());
            this.getBuilder().setImageWidth(saved.getImageWidth());
            this.getBuilder().setImageHeight(saved.getImageHeight());
        }
        // Unframed images larger than 3000 pixels in either dimension are rejected.
        if (bitmap.getWidth() <= 3000 && bitmap.getHeight() <= 3000)
        {
            return bitmap;
        }
        throw new BarCodeException(StringHelper.format("Too big barcode's size - width: {0}, height: {1}",
                new Object[]{TypeUtils.box(Integer.valueOf(bitmap.getWidth())),
                TypeUtils.box(Integer.valueOf(bitmap.getHeight()))}));
    }

    public Bitmap getScaledBarCodeImage(int scale)
    {
        // Scale factors below 1 are treated as 1.
        if (scale < 1)
        {
            scale = 1;
        }
        // -1 keeps the builder's X dimension.
        Bitmap bitmap = this.generateUnframedImage(-1.0f);
        if (scale > 1)
        {
            // The scaled bitmap is filled with the back color, then the unframed image is drawn
            // stretched to cover it: 100x40 at scale 3 becomes 300x120.
            Bitmap scaled = Bitmap.createBitmap(bitmap.getWidth() * scale, bitmap.getHeight() * scale,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaled);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.getBuilder().getBackColor());
            canvas.drawRect(0.0f, 0.0f, scaled.getWidth(), scaled.getHeight(), paint);
            canvas.drawBitmap(bitmap, null, new BoundsInt(0, 0, scaled.getWidth(), scaled.getHeight()).toRect(), null);
            return scaled;
        }
        return bitmap;
    }

    public Bitmap getCustomSizeBarCodeImage(Dimensions size, boolean autoScale)
    {
        Dimensions pixelSize = size.copy();
        // Sizes in a unit other than 2 are converted to pixels per axis.
        if (this.getBuilder().getGraphicsUnit() != 2)
        {
            pixelSize.setWidth(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(),
                    this.getBuilder().getResolution().getDpiX(), size.getWidth())), 13));
            pixelSize.setHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(),
                    this.getBuilder().getResolution().getDpiY(), size.getHeight())), 13));
        }
        // Without auto-scaling the bars are stretched into the given size; with it, fitToSize
        // searches for an X dimension whose output fits.
        return !autoScale ? this.renderCustomSize(pixelSize.copy(), -1.0f) : this.fitToSize(pixelSize.copy());
    }

    public Bitmap getCustomSizeBarCodeImage(float width, float height, boolean autoScale)
    {
        // For unit 2 the sizes are rounded by adding 0.5: 120.6 gives 121.
        Dimensions size = new Dimensions(TypeUtils.toInt32(Float.valueOf(width
                + 0.5f), 13), TypeUtils.toInt32(Float.valueOf(height + 0.5f), 13));
        // Other units are converted to pixels without the added 0.5.
        if (this.getBuilder().getGraphicsUnit() != 2)
        {
            size.setWidth(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(),
                    this.getBuilder().getResolution().getDpiX(), width)), 13));
            size.setHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(this.getBuilder().getGraphicsUnit(),
                    this.getBuilder().getResolution().getDpiY(), height)), 13));
        }
        return !autoScale ? this.renderCustomSize(size.copy(), -1.0f) : this.fitToSize(size.copy());
    }

    private Bitmap renderCustomSize(Dimensions size, float xDimension)
    {
        // addCaptions reads this target size when fillTarget is true.
        size.copyTo(this.customSize);
        // Set so the unframed render skips the caption above; the finally block clears it even if
        // rendering throws.
        this.isMeasuring = true;
        Bitmap bitmap;
        try
        {
            bitmap = this.generateUnframedImage(xDimension);
        }
        finally
        {
            this.isMeasuring = false;
        }
        // A negative X dimension, as passed by the non-scaling overloads, makes addCaptions fill
        // the stored target size; otherwise the canvas grows from the bitmap's own size.
        Bitmap result = this.addCaptions(bitmap, xDimension < 0.0f);
        // Cleared so a later render does not reuse this target.
        this.customSize = new Dimensions(0, 0);
        return result;
    }

    private Bitmap addCaptions(Bitmap bitmap, boolean fillTarget)
    {
        int units = this.getBuilder().getGraphicsUnit();
        // The target is either the stored custom size or the bitmap's size.
        Dimensions target = fillTarget ? this.customSize
                : new Dimensions(bitmap.getWidth(), bitmap.getHeight());
        boolean licensed = this.getBuilder().isLicensed();
        // Without a license the caption-above font is resized from a base of 8, growing when the
        // target is taller than the bitmap.
        if (!licensed)
        {
            float fontSize = 8.0f;
            if (target.getHeight() > bitmap.getHeight())
            {
                // Example: target height 200 and bitmap height 100 give 8 * (200 / 100 / 8) = 2.
                fontSize *= (float) target.getHeight() / bitmap.getHeight() / 8.0f;
            }
            this.getBuilder().getBarCodeImageCaptionAbove().setFont(FontHelper.withSize(this.getBuilder().getBarCodeImageCaptionAbove().getFont(), fontSize));
        }
        // Builder margins are converted to whole pixels per axis.
        MarginsF margins = new MarginsF(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(units,
                this.getBuilder().getResolution().getDpiX(), this.getBuilder().getMargins().getLeft())), 13),
                TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(units, this.getBuilder().getResolution().getDpiX(),
                this.getBuilder().getMargins().getRight())), 13),
                TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(units, this.getBuilder().getResolution().getDpiY(),
                this.getBuilder().getMargins().getTop())), 13),
                TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(units, this.getBuilder().getResolution().getDpiY(),
                this.getBuilder().getMargins().getBottom())), 13));
        // With a license the caption above needs visible, non-blank text; without one this flag is
        // true whatever the caption holds.
        boolean showAbove = !(licensed && ("".equals(StringHelper.trim(this.getBuilder().getBarCodeImageCaptionAbove().getText()))
                || !this.getBuilder().getBarCodeImageCaptionAbove().getVisible()));
        // Caption below needs non-blank, visible text.
        boolean showBelow = !"".equals(StringHelper.trim(this.getBuilder().getCaptionBelow().getText())) && this.getBuilder().getCaptionBelow().getVisible();
        boolean showCodeText = this.getBuilder().getCodeLocation() != 2;
        // Target sides must be between 0.75 and 100 times the bitmap's: a bitmap 200 wide accepts
        // target widths 150 to 20000; anything else throws.
        if (!(target.getWidth() < 0.75 * bitmap.getWidth()) && target.getWidth() <= 100 * bitmap.getWidth()
                && !(target.getHeight() < 0.75 * bitmap.getHeight()) && target.getHeight() <= 100 * bitmap.getHeight())
        {
            SizeF aboveSize = new SizeF(0.0f, 0.0f);
            if (showAbove)
            {
                // Texts are measured in the target width minus both margins.
                this.measureText(this.getBuilder().getBarCodeImageCaptionAbove().getText(), target.getWidth() - margins.getLeft() - margins.getRight(),
                        this.getBuilder().getBarCodeImageCaptionAbove().getFont()).copyTo(aboveSize);
            }
            SizeF belowSize = new SizeF(0.0f, 0.0f);
            if (showBelow)
            {
                this.measureText(this.getBuilder().getCaptionBelow().getText(), target.getWidth() - margins.getLeft() - margins.getRight(),
                        this.getBuilder().getCaptionBelow().getFont()).copyTo(belowSize);
            }
            SizeF codeTextSize = new SizeF(0.0f, 0.0f);
            if (showCodeText)
            {
                // 2D types measure the builder's 2D display text; others measure the provider's
                // display text.
                this.measureText(EncodeTypes.is2D(this.getBuilder().getEncodeType()) ? this.getBuilder().getDisplay2DText() : this.getProvider().getDisplayText(),
                        target.getWidth() - margins.getLeft() - margins.getRight(), this.getBuilder().getCodeTextFont()).copyTo(codeTextSize);
            }
            // Texts taller than two and a half lines are not drawn
            if (showAbove)
            {
                SizeF lineSize = this.measureText("M", target.getWidth() - margins.getLeft() - margins.getRight(),
                        this.getBuilder().getBarCodeImageCaptionAbove().getFont()).copy();
                // The two-and-a-half-line limit applies to the caption above only when licensed.
                if (aboveSize.getHeight() >= 2.5 * lineSize.getHeight() && licensed)
                {
                    showAbove = false;
                }
            }
            if (showBelow)
            {
                SizeF lineSize = this.measureText("M", target.getWidth() - margins.getLeft() - margins.getRight(),
                        this.getBuilder().getCaptionBelow().getFont()).copy();
                if (belowSize.getHeight() >= 2.5 * lineSize.getHeight())
                {
                    showBelow = false;
                }
            }
            if (showCodeText)
            {
                SizeF lineSize = this.measureText("M", target.getWidth() - margins.getLeft() - margins.getRight(),
                        this.getBuilder().getCodeTextFont()).copy();
                if (codeTextSize.getHeight() >= 2.5 * lineSize.getHeight())
                {
                    showCodeText = false;
                }
            }
            // Spaces are used as given, converted to int with no unit conversion.
            int aboveSpace = TypeUtils.toInt32(this.getBuilder().getBarCodeImageCaptionAbove().getSpace(), 13);
            int belowSpace = TypeUtils.toInt32(this.getBuilder().getCaptionBelow().getSpace(), 13);
            int codeTextSpace = TypeUtils.toInt32(this.getBuilder().getCodeTextSpace(), 13);
            // Without a license, a zero caption space becomes 5, side margins grow by 5, and a
            // bottom margin within 0.01 of zero becomes 5.
            if (!licensed)
            {
                if (aboveSpace == 0)
                {
                    aboveSpace = 5;
                }
                margins.setLeft(margins.getLeft() + 5.0f);
                margins.setRight(margins.getRight() + 5.0f);
                if (DecimalMath.abs(margins.getBottom() - 0.0f) <= 0.01)
                {
                    margins.setBottom(margins.getBottom() + 5.0f);
                }
            }
            // Negative margins count as zero.
            int top = TypeUtils.toInt32(margins.getTop() < 0.0f ? 0.0f : margins.getTop(), 13);
            int left = TypeUtils.toInt32(margins.getLeft() < 0.0f ? 0.0f : margins.getLeft(), 13);
            int right = TypeUtils.toInt32(margins.getRight() < 0.0f ? 0.0f : margins.getRight(), 13);
            int bottom = TypeUtils.toInt32(margins.getBottom() < 0.0f ? 0.0f : margins.getBottom(), 13);
            // Each shown text grows its margin by its height plus twice its space.
            if (showAbove)
            {
                top += aboveSpace * 2 + TypeUtils.toInt32(aboveSize.getHeight(), 13);
            }
            if (showBelow)
            {
                bottom += belowSpace * 2 + TypeUtils.toInt32(belowSize.getHeight(), 13);
            }
            if (showCodeText)
            {
                bottom += codeTextSpace * 2 + TypeUtils.toInt32(codeTextSize.getHeight(), 13);
            }
            // When filling the target, the bar area is what remains inside the margins; otherwise
            // the bitmap keeps its size and the canvas grows around it.
            Dimensions area = fillTarget
                    ? new Dimensions(target.getWidth() - left - right, target.getHeight() - top - bottom)
                    : new Dimensions(bitmap.getWidth() + left + right, bitmap.getHeight() + top + bottom)
                    .copy();
            // A bar area with no positive width or height throws.
            if (area.getWidth() > 0 && area.getHeight() > 0)
            {
                // Puts the caption above one space above the bar area: top 30, space 5 and height
                // 20 give y = 5.
                int aboveY = TypeUtils.toInt32(top - aboveSpace - aboveSize.getHeight(), 13);
                // Code text starts one space below the bars: canvas height 160 and bottom 40 with
                // space 5 give y = 125.
                int codeTextY = (fillTarget ? target.getHeight() : area.getHeight()) - bottom + codeTextSpace;
                // Caption below follows the code text block and its two spaces.
                int belowY = TypeUtils.toInt32(codeTextY + codeTextSize.getHeight() + codeTextSpace + belowSpace, 13);
                // Text wider than the bar area is dropped; for the caption above this applies only
                // when licensed.
                if (showAbove && aboveSize.getWidth() > area.getWidth() && licensed)
                {
                    showAbove = false;
                }
                if (showBelow && belowSize.getWidth() > area.getWidth())
                {
                    showBelow = false;
                }
                if (showCodeText && codeTextSize.getWidth() > area.getWidth())
                {
                    showCodeText = false;
                }
                // The canvas is the target size when filling it, otherwise the grown area.
                Bitmap canvasBitmap = fillTarget ? BitmapFactory2.createBitmap(target.getWidth(), target.getHeight()) : BitmapFactory2.createBitmap(area.getWidth(), area.getHeight());
                // Bars are placed at the left and top margins and scaled into their box.
                Bitmap result = this.placeBarCode(bitmap,
                        fillTarget ? new BoundsInt(left, top, area.getWidth(), area.getHeight()) : new BoundsInt(left, top, bitmap.getWidth(), bitmap.getHeight()).copy(),
                        canvasBitmap);
                if (showAbove)
                {
                    // Each text gets a fresh graphics surface on the result bitmap and its brush
                    // is released after drawing.
                    GraphicsSurface graphics = createGraphics(result, this.getBuilder());
                    ColorRef brush = graphics.createColor(this.getBuilder().getBarCodeImageCaptionAbove().getForeColor());
                    graphics.drawTextInBounds(this.getBuilder().getBarCodeImageCaptionAbove().getText(), this.getBuilder().getBarCodeImageCaptionAbove().getFont(), brush,
                            new RectangleF(left, aboveY, aboveSize.getWidth(), aboveSize.getHeight()));
                    brush.dispose();
                }
                if (showBelow)
                {
                    GraphicsSurface graphics = createGraphics(result, this.getBuilder());
                    ColorRef brush = graphics.createColor(this.getBuilder().getCaptionBelow().getForeColor());
                    graphics.drawTextInBounds(this.getBuilder().getCaptionBelow().getText(), this.getBuilder().getCaptionBelow().getFont(), brush,
                            new RectangleF(left, belowY, belowSize.getWidth(), belowSize.getHeight()));
                    brush.dispose();
                }
                if (showCodeText)
                {
                    GraphicsSurface graphics = createGraphics(result, this.getBuilder());
                    ColorRef brush = graphics.createColor(this.getBuilder().getCodeTextColor());
                    TextFormat format = new TextFormat(1, 1);
                    // Code text is drawn in the full width between the side margins with
                    // TextFormat(1, 1).
                    graphics.drawTextAligned(this.getProvider().getDisplayText(), this.getBuilder().getCodeTextFont(), brush, new RectangleF(left, codeTextY, target.getWidth() - left - right, codeTextSize.getHeight()), format);
                    brush.dispose();
                }
                return result;
            }
            // Reached when the margins and texts leave no room for the bars.
            throw new BarCodeException("Custom size wanted is outside the limits.");
        }
        throw new BarCodeException("Custom size wanted is outside the limits.");
    }

    // Widens bar and space runs one module at a time until the pattern fills the bounds
    private Bitmap stretchBars(Bitmap bitmap, BoundsInt bounds)
    {
        // Run lengths alternate bar and space, starting with a bar run; data starting with a space
        // gives a first bar run of 0.
        GenericList runs = new GenericList<>();
        // 49 and 48 are the character codes of '1' and '0', compared directly against the encoded
        // characters.
        int current = 49;
        int count = 0;
        for (int index = 0; index < this.getEncodedData().length(); index++)
        {
            if (this.getEncodedData().charAt(index) == current)
            {
                count++;
            }
            else
            {
                // Example: "1100010" gives runs 2, 3, 1, 1.
                runs.add(Integer.valueOf(count));
                count = 1;
                if (current == 48)
                {
                    current = 49;
                }
                else
                {
                    current = 48;
                }
            }
        }
        // The last run is added after the loop.
        runs.add(Integer.valueOf(count));
        GenericList distinctWidths = new GenericList<>();
        GenericList sorted = new GenericList<>(runs);
        // The sorted copy is scanned to keep each run width once.
        sorted.sort();
        if (sorted.size() > 0)
        {
            distinctWidths.add(sorted.get(0));
            for (int index = 1; index < sorted.size(); index++)
            {
                if (sorted.get(index) != sorted.get(index - 1))
                {
                    distinctWidths.add(sorted.get(index));
                }
            }
        }
        // Widths are ordered from widest to narrowest, so the widest runs grow first.
        distinctWidths.sort();
        distinctWidths.reverse();
        int widthIndex = 0;
        // The shortfall in pixels is the number of one-module widenings to apply.
        int remaining = bounds.getWidth() - bitmap.getWidth();
        // Example: runs 2, 3, 1, 1 and shortfall 2: the 3-run becomes 4, then the 2-run becomes 3,
        // giving runs 3, 4, 1, 1.
        while (remaining > 0)
        {
            int width = (Integer) distinctWidths.get(widthIndex);
            for (int index = 0; index < runs.size() && remaining > 0; index++)
            {
                if (((Integer) runs.get(index)).intValue() == width)
                {
                    runs.set(index, Integer.valueOf(((Integer) runs.get(index)).intValue() + 1));
                    remaining--;
                }
            }
            // The width just used is raised by one so the runs widened on this pass match it on
            // the next cycle.
            distinctWidths.set(widthIndex, Integer.valueOf(((Integer) distinctWidths.get(widthIndex)).intValue() + 1));
            widthIndex++;
            if (widthIndex >= distinctWidths.size())
            {
                widthIndex = 0;
            }
        }
        TextBuilder pattern = new TextBuilder();
        for (int index = 0; index < runs.size(); index++)
        {
            for (int module = 0; module < ((Integer) runs.get(index)).intValue(); module++)
            {
                // Odd-index runs become spaces and even ones bars, matching the bar-first order.
                if ((index & 1) == 1)
                {
                    pattern.append('0');
                }
                else
                {
                    pattern.append('1');
                }
            }
        }
        // The new pattern is rendered at the bounds' height.
        return this.renderPattern(pattern.toString(), bounds.getHeight());
    }

    private Bitmap renderPattern(String pattern, int height)
    {
        // Snapshots the settings to restore after the render.
        BarCodeBuilder saved = new BarCodeBuilder();
        saved.setBorderVisible(this.getBuilder().getBorderVisible());
        saved.setCodeLocation(this.getBuilder().getCodeLocation());
        saved.getBarCodeImageCaptionAbove().setText(this.getBuilder().getBarCodeImageCaptionAbove().getText());
        saved.getCaptionBelow().setText(this.getBuilder().getCaptionBelow().getText());
        saved.setGraphicsUnit(this.getBuilder().getGraphicsUnit());
        saved.getMargins()
                .set(this.getBuilder().getMargins().getLeft(), this.getBuilder().getMargins().getRight(), this.getBuilder().getMargins().getTop(),
                this.getBuilder().getMargins().getBottom());
        saved.setxDimension(this.getBuilder().getxDimension());
        saved.setBarHeight(this.getBuilder().getBarHeight());
        String savedData = this.getEncodedData();
        // Frame, code text, captions and margins are switched off so only the bars are rendered.
        this.getBuilder().setBorderVisible(false);
        this.getBuilder().setCodeLocation(2);
        this.getBuilder().getBarCodeImageCaptionAbove().setText("");
        this.getBuilder().getCaptionBelow().setText("");
        this.getBuilder().getMargins().set(0.0f);
        this.getBuilder().setxDimension(this.getBuilder().getxDimension());
        // Height is taken as pixels because the unit is set to 2 next.
        this.getBuilder().setBarHeight(height);
        this.getBuilder().setGraphicsUnit(2);
        // A non-empty pattern stops initialize from re-encoding and is drawn as it is.
        this.setEncodedData(pattern);
        // The layout height is preset and autoHeight cleared so the layout and size passes keep
        // this height.
        this.layout.setImageHeight((float) height);
        this.autoHeight = false;
        Bitmap bitmap;
        try
        {
            bitmap = this.generateBarCodeImage();
        }
        finally
        {
            this.getBuilder().setBorderVisible(saved.getBorderVisible());
            this.getBuilder().setCodeLocation(saved.getCodeLocation());
            this.getBuilder().getBarCodeImageCaptionAbove().setText(saved.getBarCodeImageCaptionAbove().getText());
            this.getBuilder().getCaptionBelow().setText(saved.getCaptionBelow().getText());
            this.getBuilder().setGraphicsUnit(saved.getGraphicsUnit());
            this.getBuilder().getMargins()
                    .set(saved.getMargins().getLeft(), saved.getMargins().getRight(), saved.getMargins().getTop(),
                    saved.getMargins().getBottom());
            this.getBuilder().setxDimension(saved.getxDimension());
            this.getBuilder().setBarHeight(saved.getBarHeight());
            // The real encoded data and autoHeight are put back whether or not the render succeeds.
            this.setEncodedData(savedData);
            this.autoHeight = true;
        }
        // The same 3000-pixel limit as for unframed images applies.
        if (bitmap.getWidth() <= 3000 && bitmap.getHeight() <= 3000)
        {
            return bitmap;
        }
        throw new BarCodeException(StringHelper.format("Too big barcode's size - width: {0}, height: {1}",
                new Object[]{TypeUtils.box(Integer.valueOf(bitmap.getWidth())),
                TypeUtils.box(Integer.valueOf(bitmap.getHeight()))}));
    }

    private Bitmap placeBarCode(Bitmap bitmap, BoundsInt bounds, Bitmap target)
    {
        // Bars are stretched module by module only when the image is narrower than the bounds but
        // more than two thirds of them, and only for the listed encode types. Example: with bounds
        // 300 wide, image widths 201 to 299 are stretched. The bitmap, stretched or not, is then
        // scaled into the bounds.
        if (bitmap.getWidth() < bounds.getWidth() && bitmap.getWidth() * 1.5 > bounds.getWidth())
        {
            // Only these three encode types are stretched module by module.
            GenericList stretchableTypes = new GenericList<>();
            stretchableTypes.add(EncodeTypes.CODE_128);
            stretchableTypes.add(EncodeTypes.CODE_93_EXTENDED);
            stretchableTypes.add(EncodeTypes.CODE_93_STANDARD);
            Iterator iterator = stretchableTypes.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    if (((BaseEncodeType) iterator.next()).equals(this.encodeType))
                    {
                        // Replaces the bitmap with the re-rendered, wider pattern.
                        bitmap = this.stretchBars(bitmap, bounds.copy());
                    }
                }
            }
            finally
            {
                // The iterator is disposed when it is a Disposable.
                if (TypeUtils.canCast(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // The target is filled with the back color before the bars are drawn.
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getBuilder().getBackColor());
        canvas.drawRect(0.0f, 0.0f, target.getWidth(), target.getHeight(), paint);
        // The whole bitmap is scaled into the bounds rectangle.
        canvas.drawBitmap(bitmap, new BoundsInt(0, 0, bitmap.getWidth(), bitmap.getHeight()).toRect(), bounds.toRect(), paint);
        return target;
    }

    // Searches for an X dimension whose image fits into the requested size
    private Bitmap fitToSize(Dimensions size)
    {
        // The search starts from the builder's X dimension.
        float xDimension = this.getBuilder().getxDimension();
        Bitmap bitmap = null;
        // A positive X dimension makes addCaptions grow the canvas around the bars rather than
        // fill the target.
        Bitmap initial = this.renderCustomSize(size.copy(), xDimension);
        // Example: target 400x200 and an initial 100x80 give ratios 4 and 2.5, so the ratio is
        // 2.5.
        float ratio = DecimalMath.min((float) size.getWidth() / initial.getWidth(), (float) size.getHeight() / initial.getHeight());
        // Within 1% of the target the initial image is used.
        if (DecimalMath.abs(ratio - 1.0f) <= 0.01f)
        {
            bitmap = initial;
        }
        if (ratio < 1.0f && bitmap == null)
        {
            // Shrinks the X dimension in 0.1 steps until the result is strictly smaller on both
            // sides: 1.0, 0.9, 0.8 and so on down to 0.1; if none fits, it throws.
            for (float candidate = xDimension; candidate >= 0.1f; candidate -= 0.1f)
            {
                Bitmap attempt = this.renderCustomSize(size.copy(), candidate);
                if (attempt.getWidth() < size.getWidth() && attempt.getHeight() < size.getHeight())
                {
                    bitmap = attempt;
                    break;
                }
            }
            if (bitmap == null)
            {
                throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
            }
        }
        // Ratios between 1 and 2 keep the initial image.
        if (ratio > 1.0f && ratio < 2.0f && bitmap == null)
        {
            bitmap = initial;
        }
        if (ratio >= 2.0f && bitmap == null)
        {
            // The step is 0.5, or ratio / 5 when the ratio is at least 5: ratio 10 gives step 2.
            float step = 0.5f;
            if (ratio >= 5.0f)
            {
                step = ratio / 5.0f;
            }
            // First tries the X dimension scaled by the full ratio.
            Bitmap scaled = this.renderCustomSize(size.copy(), ratio * xDimension);
            if (scaled.getWidth() < size.getWidth() && scaled.getHeight() < size.getHeight())
            {
                bitmap = scaled;
                // If that fits, larger factors are tried until one overflows: ratio 3 and step 0.5
                // first try (3 + 2.5) times the X dimension.
                for (float factor = ratio - step; factor <= 15.0f; factor += step)
                {
                    Bitmap attempt = this.renderCustomSize(size.copy(), (ratio + factor) * xDimension);
                    if (attempt.getWidth() > size.getWidth() || attempt.getHeight() > size.getHeight())
                    {
                        break;
                    }
                    bitmap = attempt;
                }
            }
            else
            {
                // Otherwise smaller factors are tried: ratio 3 and step 0.5 try 2.5, 2, 1.5 and 1
                // times the X dimension, stopping at the first that fits.
                for (float factor = step; factor <= 15.0f && ratio - factor >= 1.0f; factor += step)
                {
                    Bitmap attempt = this.renderCustomSize(size.copy(), (ratio - factor) * xDimension);
                    if (attempt.getWidth() <= size.getWidth() && attempt.getHeight() <= size.getHeight())
                    {
                        bitmap = attempt;
                        break;
                    }
                }
            }
            if (bitmap == null)
            {
                throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
            }
        }
        if (bitmap == null)
        {
            throw new BarCodeException("GetCustomSizeBarCodeImage - unexpected null bitmap.");
        }
        // The result is exactly the requested size, filled with the back color.
        Bitmap result = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getBuilder().getBackColor());
        canvas.drawRect(0.0f, 0.0f, result.getWidth(), result.getHeight(), paint);
        // The chosen image is centered at its own size; a larger image gets negative offsets and
        // is cropped evenly.
        canvas.drawBitmap(bitmap, null,
                new BoundsInt((result.getWidth() - bitmap.getWidth()) / 2, (result.getHeight() - bitmap.getHeight()) / 2,
                bitmap.getWidth(), bitmap.getHeight()).toRect(), null);
        return result;
    }

    private static BitmapRequest createGraphics(Bitmap bitmap, BarCodeBuilder builder)
    {
        // Wraps the bitmap with the builder's DPI and image quality for the drawing helpers.
        return new BitmapRequest(bitmap, new FloatPoint(builder.getResolution().getDpiX(), builder.getResolution().getDpiY()),
                builder.getImageQuality());
    }
}
