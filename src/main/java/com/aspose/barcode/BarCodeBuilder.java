package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Size;
import android.util.SizeF;

import com.aspose.barcode.common.helpers.ColorNames;
import com.aspose.barcode.internal.attributes.Category;
import com.aspose.barcode.internal.attributes.DisplayName;
import com.aspose.barcode.internal.attributes.Editable;
import com.aspose.barcode.internal.attributes.Persistent;
import com.aspose.barcode.internal.attributes.Serializable;
import com.aspose.barcode.internal.text.TextEncoding;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.imaging.BarCodeImageWriter;
import com.aspose.barcode.internal.imaging.ImageCompressor;
import com.aspose.barcode.internal.io.FilePathUtils;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.UsageTracker;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.visibility.Advanced;
import com.aspose.barcode.internal.visibility.Hidden;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The BarCodeBuilder class represents the barcode image.
 */
@Persistent(value = true)
@DisplayName(value = "CodeText")
public class BarCodeBuilder implements BarCodeProperties {
    private String codeText = "";
    private int qrVersion = 0;
    private String display2DText = "0123456789";

    /**
     * Returns true if the license is set.
     *
     * @return true if the license is set.
     */
    public static boolean isLicensed() {
        // A status of 1 means licensed. The caption logic in updateCaptionAbove also compares
        // against this same status.
        return LicenseManager.getLicenseState() == 1;
    }

    private TextEncoding codeTextEncoder = BarcodeDefaults.getDefaultSettings();
    private BarCodeRenderer generator;
    private BaseEncodeType encodeType;

    /**
     * -16777216 is 0xFF000000, opaque black in ARGB. The same value is the default for the bar and
     * border colors.
     */
    private int codeTextColor = -16777216;
    private int foreColor = -16777216;
    /**
     * -1 is 0xFFFFFFFF, opaque white in ARGB.
     */
    private int backColor = -1;
    private int borderColor = -16777216;
    private int codeLocation = 1;
    private int codeTextAlignment = 1;
    private boolean autoSize = true;
    private int borderDashStyle = 0;
    /**
     * The symbols are stored as char codes in a short: 'A' is 65.
     */
    private short codabarStartSymbol = (short) 'A';
    private short codabarStopSymbol = (short) 'A';
    private int codabarChecksumMode = 1;
    private int customerInformationInterpretingType = 2;
    private int enableChecksum = 0;
    private boolean throwExceptionWhenCodeTextIncorrect;
    private int dataMatrixEncodeMode = 0;
    private int pdf417CompactionMode = 0;
    private int pdf417ErrorLevel = 0;
    private float wideNarrowRatio = 3.0f;
    private String supplementData = "";
    private String printerName = "";
    private int imageQuality = 0;
    private int qrErrorLevel = 0;
    private int qrEncodeMode = 0;
    private int qrEncodeType = 1;
    private int eciEncoding = 26;
    private int maxiCodeEncodeMode = 4;
    private int aztecErrorLevel = 23;
    private int itf14BorderType = 2;
    private int macroPdf417SegmentsCount = 0;
    private int macroPdf417SegmentID = 0;
    private int macroPdf417FileID = -1;
    private boolean filledBars = true;
    private int datamatrixEcc = 0;

    /**
     * Pattern mask for DotCode barcode.
     */
    private int dotCodeMask = -1;

    /**
     * Specifies compact or full mode for Aztec barcode
     */
    private int aztecSymbolMode = 0;

    /**
     * Thickness of the border around ITF14 to be used as fraction of barcode width.
     */
    private float itf14BorderThickness = -1.0f;
    /**
     * True once xDimension has been set explicitly.
     */
    private boolean dimensionXOverridden;

    private float imageWidth = 100.0f;
    private float imageHeight = 60.0f;
    private float borderWidth = 0.6f;
    private float xDimension = 0.6f;
    private float yDimension = 2.0f;
    private float barHeight = 15.0f;

    // Basic parameter for 2D barcode
    private float aspectRatio;

    /**
     * The flags record whether a short bar height was set explicitly. Without them, the initial
     * 5.0 could not be told apart from a set value.
     */
    private boolean postnetShortBarHeightSet;
    private float postnetShortBarHeight = 5.0f;
    private boolean planetShortBarHeightSet;
    private float planetShortBarHeight = 5.0f;

    // Margin parameters
    private float codeTextSpace = 1.0f;
    private float supplementSpace = 4.0f;
    private TextPaint codeTextFont;
    private MarginsF margins = new MarginsF(4.0f, 4.0f, 1.0f, 1.0f);
    private Caption renderedCaptionAbove;
    private Caption defaultCaptionAbove;
    private Caption captionAbove;
    private Caption captionBelow;

    // Rotation
    private float rotationAngle;

    // Resolution for the image
    private int graphicsUnit = 6;
    private Resolution resolution = new Resolution(96f, 96f, 0);
    private float barWidthReduction = 0.0f;
    private static final int[] padValues = new int[]{0, 0, 8, 11};

    private boolean enableEscape;
    private boolean borderVisible;
    private int columns;
    private int rows;
    /**
     * This public field is the same value that getPdf417Truncate and setPdf417Truncate read and
     * write.
     */
    public boolean pdf417Truncate;
    private boolean checksumRequired;
    private boolean alwaysShowChecksum;

    /**
     * Used only by xorToString.
     */
    private static final byte xorKey = (byte)0x71;

    /**
     * Read only through xorToString. The decoded text becomes the caption text that
     * updateCaptionAbove puts on defaultCaptionAbove.
     */
    private static final byte[] lookupBytes =
        new byte[]{0x30, 0x22, 0x21, 0x3E, 0x22, 0x34, 0x5F, 0x33, 0x30, 0x23, 0x32, 0x3E, 0x35, 0x34, 0x51, 0x34, 0x27, 0x30, 0x3D, 0x24, 0x30, 0x25, 0x38, 0x3E, 0x3F, 0x51, 0x27, 0x34, 0x23, 0x22, 0x38, 0x3E, 0x3F };

    boolean hasPlanetShortBarHeight() {
        return planetShortBarHeightSet;
    }

    boolean hasPostnetShortBarHeight() {
        return postnetShortBarHeightSet;
    }

    /**
     * Gets the symbology of the barcode.
     *
     * @return {@link BaseEncodeType}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    @Hidden
    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    /**
     * Sets the symbology of the barcode.
     *
     * @param value {@link BaseEncodeType}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    @Hidden
    public void setEncodeType(BaseEncodeType value) {
        // The first call in the constructor passes because encodeType is still null and
        // equals(null) returns false. A null argument throws NullPointerException here, not
        // BarCodeException. Setting the same type again returns early.
        if (value.equals(encodeType)) {
            return;
        }

        encodeType = value;
    }

    /**
     * Returns the object which represents a drawing of {@link Caption} displayed above
     * the barcode image.
     *
     * @return {@link Caption}
     */
    public Caption getBarCodeImageCaptionAbove() {
        // This is only the caption picked by the last prepareBarCode. Before the first render or
        // measure, it is the "Example Demo" caption made in the constructor.
        return renderedCaptionAbove;
    }

    /**
     * Gets the text displayed in barcode image.
     *
     * @return Code text displayed in barcode image.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public String getCodeText() {
        return codeText;
    }

    /**
     * Sets the text displayed in barcode image.
     *
     * @param value Code text displayed in barcode image.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCodeText(String value) {
        // Null and empty values are rejected. Whitespace-only text is accepted here, but
        // setDisplay2DText then turns it into "".
        if (StringHelper.isNullOrEmpty(value)) {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }

        this.codeText = value;
        // setCodeText overwrites display2DText. A custom 2D display text must be set after the
        // code text, or it is lost.
        setDisplay2DText(value);
    }

    /**
     * Returns QR-code version (determines the size of the code).
     *
     * @return int
     */
    public int getQRVersion() {
        return this.qrVersion;
    }

    /**
     * Setting a QR-code version (determines the size of the code).
     *
     * @param value QR-code version (determines the size of the code).
     */
    public void setQRVersion(int value) {
        this.qrVersion = value;
    }

    /**
     * Sets an array of bytes displayed in barcode image.
     *
     * @param codeText Code text displayed in barcode image.
     */
    public void setBinaryCodeText(byte[] codeText) {
        // A null or empty array is rejected before the current code text is cleared, so a failed
        // call keeps the previous text.
        if ((codeText == null) || (codeText.length == 0)) {
            throw new BarCodeException("CodeText's lengh should be greater than zero");
        }

        this.codeText = "";
        for (byte value : codeText) {
            this.codeText += (char)(value & 0xFF);
        }
    }

    /**
     * Gets the text displayed in barcode image for 2D bar codes.
     *
     * @return Text displayed in 2D bar codes.
     */
    @Override
    public String getDisplay2DText() {
        return display2DText;
    }

    /**
     * Sets the text displayed in barcode image for 2D bar codes.
     *
     * @param value Text displayed in 2D bar codes.
     */
    @Override
    public void setDisplay2DText(final String value) {
        // Null or whitespace-only input stores "". Other input is stored untrimmed, cut to its
        // first 1000 chars: a 1500-char value keeps characters 0 to 999.
        if ((value != null) && (StringHelper.trim(value).length() != 0)) {
            display2DText = value.length() > 1000 ? StringHelper.substring(value, 0, 1000) : value;
        } else {
            display2DText = "";
        }
    }

    /**
     * Gets the encoding of the barcode text.
     *
     * @return {@link TextEncoding}
     */
    TextEncoding getTextEncoder() {
        return codeTextEncoder;
    }

    /**
     * Returns encoding of the barcode text.
     *
     * @return {@link Charset} of the barcode text.
     */
    public Charset getCodeTextEncoding() {
        return TextEncoding.toCharset(getTextEncoder());
    }

    /**
     * Sets encoding of the barcode text.
     *
     * @param value Encoding of the barcode text.
     */
    void setTextEncoder(TextEncoding value) {
        // Null is ignored and the previous encoder is kept.
        if (value == null) {
            return;
        }

        this.codeTextEncoder = value;
    }

    /**
     * Sets encoding of the barcode text.
     *
     * @param value Encoding of the barcode text.
     */
    public void setCodeTextEncoding(Charset value) {
        setTextEncoder(TextEncoding.fromCharset(value));
    }

    /**
     * Gets value indicating whether Escape characters are going to be performed i.e. "\n" -> Line
     * Break.
     *
     * @return If true, that means that Escape characters are going to be performed i.e. "\n" -> Line
     * Break.
     */
    @Override
    public boolean getEnableEscape() {
        return enableEscape;
    }

    /**
     * Sets value indicating whether Escape characters are going to be performed i.e. "\n" -> Line
     * Break.
     *
     * @param value If true, that means that Escape characters are going to be performed i.e. "\n" ->
     *              Line Break.
     */
    @Override
    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }

    /**
     * Gets the {@link TextPaint} of the text displayed in barcode image.
     *
     * @return {@link TextPaint}
     */
    @Override
    public TextPaint getCodeTextFont() {
        return codeTextFont;
    }

    /**
     * Sets the {@link TextPaint} of the text displayed in barcode image.
     *
     * @param value The font of the text displayed in barcode image.
     */
    @Override
    public void setCodeTextFont(TextPaint value) {
        // Null is ignored and the previous paint is kept.
        if (value != null) {
            codeTextFont = value;
        }
    }

    /**
     * Gets a color of the barcode text.
     *
     * @return Color as an ARGB int.
     */
    @Override
    public int getCodeTextColor() {
        return codeTextColor;
    }

    /**
     * Gets a color description of the barcode text.
     *
     * @return Color description
     */
    public String getCodeTextColorName() {
        return ColorNames.getColorName(getCodeTextColor());
    }

    /**
     * Sets a color of the barcode text.
     *
     * @param value Color as an ARGB int.
     */
    @Override
    public void setCodeTextColor(int value) {
        codeTextColor = value;
    }

    /**
     * Gets a position of the barcode text.
     *
     * @return {@link CodeLocation}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getCodeLocation() {
        return codeLocation;
    }

    /**
     * Gets a position description of the barcode text.
     *
     * @return Position description
     */
    public String getCodeLocationName() {
        return CodeLocation.getCodeLocationName(getCodeLocation());
    }

    /**
     * Sets a position of the barcode text.
     *
     * @param value {@link CodeLocation}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCodeLocation(int value) {
        codeLocation = value;
    }

    /**
     * Returns barcode text alignment.
     *
     * @return int
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getCodeTextAlignment() {
        return codeTextAlignment;
    }

    /**
     * Sets barcode text alignment.
     *
     * @param value int
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCodeTextAlignment(int value) {
        codeTextAlignment = value;
    }

    /**
     * Returns rotation angle in degrees of the barcode image.
     *
     * @return float
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getRotationAngleF() {
        return rotationAngle;
    }

    /**
     * Sets rotation angle in degrees of the barcode image.
     *
     * @param value float
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setRotationAngleF(float value) {
        // Java's float remainder keeps the sign of the dividend, so the stored angle lies strictly
        // between -360 and 360. For example, 450 becomes 90, -450 becomes -90, and 360 becomes 0.
        rotationAngle = (float)value % 360;
    }

    /**
     * Gets an object that represents a text drawn above the barcode image.
     *
     * @return {@link Caption}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public Caption getCaptionAbove() {
        return captionAbove;
    }

    /**
     * Sets an object that represents a text drawn above the barcode image.
     *
     * @param value {@link Caption}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCaptionAbove(Caption value) {
        // A null argument does not clear the caption. It hides the current caption object, which
        // keeps its text and paint, so passing a non-null caption later replaces it.
        if (value != null) {
            captionAbove = value;
        } else {
            captionAbove.setVisible(false);
        }
    }

    /**
     * Gets an object that represents a text drawn below the barcode image.
     *
     * @return {@link Caption}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public Caption getCaptionBelow() {
        return captionBelow;
    }

    /**
     * Sets an object that represents a text drawn below the barcode image.
     *
     * @param value {@link Caption}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCaptionBelow(Caption value) {
        // As with the caption above, null hides the current caption instead of removing it.
        if (value != null) {
            captionBelow = value;
        } else {
            captionBelow.setVisible(false);
        }
    }

    /**
     * Gets a unit of measure.
     *
     * @return {@link GraphicsUnit}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getGraphicsUnit() {
        return graphicsUnit;
    }

    /**
     * Gets a unit of measure description.
     *
     * @return Unit of measure description.
     */
    public String getGraphicsUnitName() {
        return GraphicsUnit.getGraphicsUnitName(getGraphicsUnit());
    }

    /**
     * Sets a unit of measure.
     *
     * @param value {@link GraphicsUnit}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setGraphicsUnit(int value) {
        graphicsUnit = value;
    }

    /**
     * Gets an image resolution.
     *
     * @return {@link Resolution}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Sets an image resolution.
     *
     * @param value {@link Resolution}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setResolution(Resolution value) {
        // Null is rejected, so resolution is never null after construction.
        if (value != null) {
            resolution = value;
        } else {
            throw new BarCodeException("Resolution cannot not be null");
        }
    }

    /**
     * Gets a printer name.
     *
     * @return Printer name.
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public String getPrinterName() {
        return printerName;
    }

    /**
     * Sets a printer name.
     *
     * @param value Printer name.
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setPrinterName(String value) {
        this.printerName = value;
    }


    /**
     * Gets an image quality.
     *
     * @return {@link ImageQualityMode}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getImageQuality() {
        return imageQuality;
    }

    /**
     * Gets a barcode image quality description.
     *
     * @return Barcode image quality description.
     */
    public String getImageQualityName() {
        return ImageQualityMode.getImageQualityModeName(getImageQuality());
    }

    /**
     * Sets an image quality.
     *
     * @param value {@link ImageQualityMode}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setImageQuality(int value) {
        imageQuality = value;
    }

    /**
     * Gets an enable or disable automatically adjust barcode image size to fit image content.
     *
     * @return true if the barcode image size is automatically adjusted.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public boolean getAutoSize() {
        return autoSize;
    }

    /**
     * Sets an enable or disable automatically adjust barcode image size to fit image content.
     *
     * @param value true, if barcode image size is automatically adjusted.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    /**
     * Gets a width of the barcode image.
     *
     * @return Barcode image width.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getImageWidth() {
        return imageWidth;
    }

    /**
     * Sets a width of the barcode image.
     *
     * @param value Barcode image width.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setImageWidth(float value) {
        // Zero is allowed. Negative values and NaN throw, because NaN >= 0 is false.
        if (value >= 0) {
            imageWidth = value;
        } else {
            throw new BarCodeException("Image width should not be a negative number");
        }
    }

    /**
     * Gets a height of the barcode image.
     *
     * @return Barcode image height.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getImageHeight() {
        return imageHeight;
    }

    /**
     * Sets a height of the barcode image.
     *
     * @param value Barcode image height.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setImageHeight(float value) {
        // Zero is allowed. Negative values and NaN throw.
        if (value >= 0) {
            imageHeight = value;
        } else {
            throw new BarCodeException("Image height should not be a negative number");
        }
    }

    /**
     * Gets a width of the barcode border.
     *
     * @return Barcode border width.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Sets a width of the barcode border.
     *
     * @param value Barcode border width.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setBorderWidth(float value) {
        // Zero is allowed. Negative values and NaN throw.
        if (value >= 0) {
            borderWidth = value;
        } else {
            throw new BarCodeException("BorderWidth should not be less than zero");
        }
    }

    /**
     * Gets an X-dimension.
     *
     * @return X-dimension value.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getxDimension() {
        return xDimension;
    }

    /**
     * Sets an X-dimension.
     *
     * @param value X-dimension value.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setxDimension(float value) {
        // Zero, negative values and NaN throw. A successful call sets dimensionXOverridden, and
        // nothing here resets it to false.
        if (value > 0) {
            xDimension = value;
            dimensionXOverridden = true;
        } else {
            throw new BarCodeException("xDimension should be greater than zero");
        }
    }

    /**
     * Gets an Y-dimension.
     *
     * @return Y-dimension value.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getyDimension() {
        return yDimension;
    }

    /**
     * Sets an Y-dimension.
     *
     * @param value Y-dimension value.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setyDimension(float value) {
        // Zero, negative values and NaN throw.
        if (value > 0) {
            yDimension = value;
        } else {
            throw new BarCodeException("yDimension should be greater than zero");
        }
    }

    /**
     * Gets a height of the barcode.
     *
     * @return Barcode height.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getBarHeight() {
        return barHeight;
    }

    /**
     * Sets a height of barcode symbols.
     *
     * @param value Barcode symbols height.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setBarHeight(float value) {
        // Zero, negative values and NaN throw.
        if (value > 0) {
            barHeight = value;
        } else {
            throw new BarCodeException("BarHeight should be greater than zero");
        }
    }

    /**
     * Gets the ratio of 2D barcode width/height.
     *
     * @return The ratio of 2D barcode width/height.
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the ratio of 2D barcode width/height.
     *
     * @param value The ratio of 2D barcode width/height.
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    /**
     * Gets barcode image margins.
     *
     * @return {@link MarginsF}
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public MarginsF getMargins() {
        return margins;
    }

    /**
     * Sets barcode image margins.
     *
     * @param value {@link MarginsF}
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setMargins(MarginsF value) {
        if (value != null) {
            if (value.getLeft() < 0 || value.getRight() < 0 ||
                value.getTop() < 0 || value.getBottom() < 0) {
                throw new BarCodeException("Margin value cannot be less than zero");

            } else {
                margins = value;
            }
        } else {
            throw new BarCodeException("Margins cannot be null");
        }
    }

    /**
     * Gets space between barcode and supplement image.
     *
     * @return float
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public float getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * Sets space between barcode and supplement image.
     *
     * @param value float
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setSupplementSpace(float value) {
        // Zero is allowed. Negative values and NaN throw.
        if (value >= 0) {
            supplementSpace = value;
        } else {
            throw new BarCodeException("Supplement Space should not be less than zero");
        }
    }

    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public float getPostnetShortBarHeight() {
        return postnetShortBarHeight;
    }

    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setPostnetShortBarHeight(float value) {
        if (value < 0)
            throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");

        // Sets the flag read by hasPostnetShortBarHeight, which lets callers tell the initial 5.0
        // apart from a chosen value. Zero is accepted.
        postnetShortBarHeightSet = true;
        postnetShortBarHeight = value;
    }

    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public float getPlanetShortBarHeight() {
        return planetShortBarHeight;
    }


    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setPlanetShortBarHeight(float value) {
        if (value < 0)
            throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");

        // Sets the flag read by hasPlanetShortBarHeight, which lets callers tell the initial 5.0
        // apart from a chosen value. Zero is accepted.
        planetShortBarHeightSet = true;
        planetShortBarHeight = value;
    }

    /**
     * Space between barcode and codetext.
     *
     * @return float
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getCodeTextSpace() {
        return codeTextSpace;
    }

    /**
     * Space between barcode and codetext.
     *
     * @param value float
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setCodeTextSpace(float value) {
        // Zero is allowed. Negative values and NaN throw.
        if (value >= 0) {
            codeTextSpace = value;
        } else {
            throw new BarCodeException("CodeTextSpace should not be less than zero");
        }
    }

    /**
     * Returns the object which represents a drawing of barcode.
     *
     * @return Bitmap
     */
    @Override
    public Bitmap getBarCodeImage() {
        // Renders a new bitmap on every call. It is not cached.
        return generateBarCodeImage();
    }

    /**
     * Enable or disable border for barcode image.
     *
     * @return boolean
     */
    @Override
    public boolean getBorderVisible() {
        return borderVisible;
    }

    /**
     * Sets enable or disable border for barcode image.
     *
     * @param value boolean
     */
    @Override
    public void setBorderVisible(boolean value) {
        borderVisible = value;
    }

    /**
     * Gets a border color for barcode image.
     *
     * @return Color
     */
    @Override
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets a border color description of the barcode.
     *
     * @return Color description.
     */
    public String getBorderColorName() {
        return ColorNames.getColorName(getBorderColor());
    }


    /**
     * Sets a border color for barcode image.
     *
     * @param value Color
     */
    @Override
    public void setBorderColor(int value) {
        borderColor = value;
    }

    /**
     * Gets a dash style for barcode border.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getBorderDashStyle() {
        return borderDashStyle;
    }

    /**
     * Sets a dash style for barcode border.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setBorderDashStyle(int value) {
        borderDashStyle = value;
    }

    /**
     * Specifies the default start symbol.
     *
     * @return short
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public short getCodabarStartSymbol() {
        return codabarStartSymbol;
    }

    /**
     * Gets a codabar start symbol description.
     *
     * @return Codabar start symbol name.
     */
    public String getCodabarStartSymbolName() {
        return CodabarSymbol.getCodabarSymbolName(getCodabarStartSymbol());
    }

    /**
     * Gets a codabar stop symbol description.
     *
     * @return Codabar stop symbol name.
     */
    public String getCodabarStopSymbolName() {
        return CodabarSymbol.getCodabarSymbolName(getCodabarStopSymbol());
    }

    /**
     * Specifies the default start symbol.
     *
     * @param value short
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setCodabarStartSymbol(short value) {
        codabarStartSymbol = value;
    }

    /**
     * Specifies the default stop symbol.
     *
     * @return short
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public short getCodabarStopSymbol() {
        return codabarStopSymbol;
    }

    /**
     * Specifies the default stop symbol.
     *
     * @param value short
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setCodabarStopSymbol(short value) {
        codabarStopSymbol = value;
    }

    /**
     * Codabar Checksum mode.
     *
     * @return int
     */
    @Hidden
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public int getCodabarChecksumMode() {
        return codabarChecksumMode;
    }

    /**
     * Codabar Checksum mode.
     *
     * @param value int
     */
    @Hidden
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setCodabarChecksumMode(int value) {
        codabarChecksumMode = value;
    }

    /**
     * Returns customer information interpreting type.
     *
     * @return int
     */
    @Override
    @Advanced
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public int getCustomerInformationInterpretingType() {
        return customerInformationInterpretingType;
    }

    /**
     * Sets customer information interpreting type.
     *
     * @param value int
     */
    @Override
    public void setCustomerInformationInterpretingType(int value) {
        customerInformationInterpretingType = value;
    }

    /**
     * Gets with which type of border the ITF14 barcode should be drawn.
     *
     * @return int
     */
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public int getITF14BorderType() {
        return itf14BorderType;
    }

    /**
     * Set with which type of border the ITF14 barcode should be drawn.
     *
     * @param value int
     */
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setITF14BorderType(int value) {
        itf14BorderType = value;
    }

    /**
     * Gets the thickness of the border around ITF14 barcode as a fraction of the barcode width.
     *
     * @return float
     */
    public float getITF14BorderThickness() {
        return itf14BorderThickness;
    }

    /**
     * Sets the thickness of the border around ITF14 barcode as a fraction of the barcode width.
     */
    public void setITF14BorderThickness(float value) {
        itf14BorderThickness = value;
    }

    /**
     * Gets a foreground color. The foreground color is the color of the bars.
     *
     * @return Color as an ARGB int.
     */
    @Override
    public int getForeColor() {
        return foreColor;
    }

    /**
     * Gets a foreground color description. The foreground color is the color of the bars.
     *
     * @return Foreground color description.
     */
    public String getForeColorName() {
        return ColorNames.getColorName(getForeColor());
    }

    /**
     * Sets a foreground color. The foreground color is the color of the bars.
     *
     * @param value Color as an ARGB int.
     */
    @Override
    public void setForeColor(int value) {
        foreColor = value;
    }

    /**
     * Gets a background color.
     *
     * @return Color as an ARGB int.
     */
    @Override
    public int getBackColor() {
        return backColor;
    }

    /**
     * Gets a background color description.
     *
     * @return Background color description.
     */
    public String getBackColorName() {
        return ColorNames.getColorName(getBackColor());
    }

    /**
     * Sets a background color.
     *
     * @param value Color as an ARGB int.
     */
    @Override
    public void setBackColor(int value) {
        backColor = value;
    }

    /**
     * Gets a output of the checksum character in barcode image.
     *
     * @return Checksum character display mode.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public int getEnableChecksum() {
        return enableChecksum;
    }

    /**
     * Sets a output of the checksum character in barcode image.
     *
     * @param value Checksum character display mode.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setEnableChecksum(int value) {
        enableChecksum = value;
    }

    /**
     * Specifies need or don't throw exception when barcode text is incorrect.
     *
     * @return boolean
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public boolean getThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    /**
     * Specifies need or don't throw exception when barcode text is incorrect.
     *
     * @param value boolean
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    /**
     * Returns the number of columns to encode.
     *
     * @return int
     */
    @Override
    public int getColumns() {
        return columns;
    }

    /**
     * Sets the number of columns to encode.
     *
     * @param value int
     */
    @Override
    public void setColumns(int value) {
        columns = value;
    }

    /**
     * Returns the number of rows to encode.
     *
     * @return int
     */
    public int getRows() {
        return rows;
    }

    /**
     * Sets the number of rows to encode.
     *
     * @param value int
     */
    public void setRows(int value) {
        rows = value;
    }

    /**
     * Gets an encode mode used in DataMatrix barcode.
     *
     * @return int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    /**
     * Sets an encode mode used in DataMatrix barcode.
     *
     * @param value int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setDataMatrixEncodeMode(int value) {
        dataMatrixEncodeMode = value;
    }

    /**
     * Gets an encode mode used in PDF417 barcode. (compaction mode).
     *
     * @return int
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    /**
     * Sets an encode mode used in PDF417 barcode. (compaction mode).
     *
     * @param value int
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setPdf417CompactionMode(int value) {
        pdf417CompactionMode = value;
    }

    /**
     * Determines if truncated version (without right side indicator) or
     * full version should be used.
     *
     * @return boolean
     */
    @Override
    public boolean getPdf417Truncate() {
        return pdf417Truncate;
    }

    /**
     * Determines if truncated version (without right side indicator) or
     * full version should be used.
     *
     * @param value boolean
     */
    @Override
    public void setPdf417Truncate(boolean value) {
        pdf417Truncate = value;
    }


    /**
     * Gets an error correction level used in PDF417 barcode.
     *
     * @return int
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    /**
     * Sets an error correction level used in PDF417 barcode.
     *
     * @param value int
     */
    @Override
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setPdf417ErrorLevel(int value) {
        pdf417ErrorLevel = value;
    }

    /**
     * Gets a total amount of segments in the macro PDF417 barcode image.
     *
     * @return Total amount of segments in the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getMacroPdf417SegmentsCount() {
        return macroPdf417SegmentsCount;
    }

    /**
     * Sets a total amount of segments in the macro PDF417 barcode image.
     * Values not greater than zero are stored as -1.
     *
     * @param value Total amount of segments in the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setMacroPdf417SegmentsCount(int value) {
        // Zero and negative counts are stored as -1. Only the field's initial value is 0, so after
        // any call the count is either positive or -1.
        macroPdf417SegmentsCount = value > 0 ? value : -1;
    }

    /**
     * Get an index of the current segment of the macro PDF417 barcode image.
     *
     * @return Index of the current segment of the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getMacroPdf417SegmentID() {
        return macroPdf417SegmentID;
    }

    /**
     * Sets an index of the current segment of the macro PDF417 barcode image. Negative values
     * are ignored.
     *
     * @param value Index of the current segment of the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setMacroPdf417SegmentID(int value) {
        // A negative index is ignored without an error, and the previous index is kept.
        if (value >= 0) {
            macroPdf417SegmentID = value;
        }
    }

    /**
     * Gets an optional File ID of the macro PDF417 barcode image.
     *
     * @return Optional File ID of the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getMacroPdf417FileID() {
        return macroPdf417FileID;
    }

    /**
     * Sets an optional File ID of the macro PDF417 barcode image. Negative values are stored
     * as -1.
     *
     * @param value Optional File ID of the macro PDF417 barcode image.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setMacroPdf417FileID(int value) {
        // Every negative ID is stored as -1, which is also the initial value.
        macroPdf417FileID = value >= 0 ? value : -1;
    }

    /**
     * Gets a ratio of the width of the narrow bar to the width of the wide bar of the barcode.
     *
     * @return Ratio of the width of the narrow bar to the width of the wide bar of the barcode.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    /**
     * Sets a ratio of the width of the narrow bar to the width of the wide bar of the barcode.
     *
     * @param value Ratio of the width of the narrow bar to the width of the wide bar of the barcode.
     */
    @Override
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setWideNarrowRatio(float value) {
        // Zero is rejected as well as negative values and NaN, so the stored ratio is always
        // positive.
        if (value > 0) {
            wideNarrowRatio = value;
        } else {
            throw new BarCodeException("WideNarrowRatio could not be less than zero");
        }
    }

    /**
     * Returns supplement data of the barcode.
     *
     * @return The Barcode Supplement Data
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public String getSupplementData() {
        return this.supplementData;
    }

    /**
     * Sets supplement data of the barcode.
     *
     * @param value The Barcode Supplement Data
     */
    @Override
    @Category(value = "BarCode1D")
    @Editable(true)
    @Serializable(true)
    public void setSupplementData(String value) {
        // Null is stored as "" and other values are trimmed, so this getter never returns null.
        supplementData = value == null ? "" : StringHelper.trim(value);
    }

    /**
     * Gets an error correction level used in QR barcode.
     *
     * @return int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getQRErrorLevel() {
        return qrErrorLevel;
    }

    /**
     * Sets an error correction level used in QR barcode.
     *
     * @param value int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setQRErrorLevel(int value) {
        qrErrorLevel = value;
    }

    /**
     * Gets an encode mode used in QR barcode.
     *
     * @return int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getQREncodeMode() {
        return qrEncodeMode;
    }

    /**
     * Sets an encode mode used in QR barcode.
     *
     * @param value int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setQREncodeMode(int value) {
        qrEncodeMode = value;
    }

    /**
     * Gets an encode type used in QR barcode.
     *
     * @return int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getQREncodeType() {
        return qrEncodeType;
    }

    /**
     * Sets an encode type used in QR barcode.
     *
     * @param value int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setQREncodeType(int value) {
        qrEncodeType = value;
    }

    /**
     * Gets an ECI encoding used in QR barcode.
     *
     * @return ECI encoding used in QR barcode
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getECIEncoding() {
        return eciEncoding;
    }

    /**
     * Sets an ECI encoding used in QR barcode.
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setECIEncoding(int value) {
        eciEncoding = value;
    }

    /**
     * Gets an encode mode used in MaxiCode barcode.
     *
     * @return int
     */
    public int getMaxiCodeEncodeMode() {
        return maxiCodeEncodeMode;
    }

    /**
     * Sets an encode mode used in MaxiCode barcode.
     */
    public void setMaxiCodeEncodeMode(int value) {
        maxiCodeEncodeMode = value;
    }

    /**
     * Gets minimum level of error correction for Aztec codes.
     *
     * @return int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getAztectErrorLevel() {
        return aztecErrorLevel;
    }

    /**
     * Sets minimum level of error correction for Aztec codes, clamped to the range 5..95.
     *
     * @param value int
     */
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setAztectErrorLevel(int value) {
        // Clamps to the range 5 to 95. For example, 3 is stored as 5, 120 as 95, and 50 stays 50.
        if (value <= 5) {
            aztecErrorLevel = 5;
        } else if (value >= 95) {
            aztecErrorLevel = 95;
        } else {
            aztecErrorLevel = value;
        }
    }

    /**
     * Get pattern mask for DotCode barcode.
     *
     * @return Pattern mask.
     */
    @Advanced
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getDotCodeMask() {
        return dotCodeMask;
    }

    /**
     * Sets pattern mask for DotCode barcode.
     *
     * @param value Pattern mask.
     */
    @Advanced
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setDotCodeMask(int value) {
        dotCodeMask = value;
    }

    /**
     * Gets symbol mode from AztecSymbolMode enum (Compact, Full)
     *
     * @return {@link AztecSymbolMode}
     */
    @Advanced
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public int getAztecSymbolMode() {
        return aztecSymbolMode;
    }

    /**
     * Gets symbol mode (Compact, Full) description.
     *
     * @return symbol mode description.
     */
    public String getAztecSymbolModeName() {
        return AztecSymbolMode.getAztecSymbolModeName(getAztecSymbolMode());
    }

    /**
     * Sets symbol mode (Compact, Full)
     */
    @Advanced
    @Category(value = "BarCode2D")
    @Editable(true)
    @Serializable(true)
    public void setAztecSymbolMode(int value) {
        aztecSymbolMode = value;
    }

    /**
     * Gets a value indicating whether checksum generation is required.
     *
     * @return boolean
     */
    boolean isChecksumRequired() {
        if (this.checksumRequired)
            this.checksumRequired = true;
        return checksumRequired;
    }

    /**
     * Sets a value indicating whether checksum generation is required.
     *
     * @param checksumRequired boolean
     */
    void setChecksumRequired(boolean checksumRequired) {
        // When true, updateCaptionAbove renders the captionAbove set by the caller instead of
        // defaultCaptionAbove.
        this.checksumRequired = checksumRequired;
    }

    /**
     * Gets a value indicating whether the checksum is always shown.
     *
     * @return boolean
     */
    public boolean getAlwaysShowChecksum() {
        return alwaysShowChecksum;
    }

    /**
     * Sets a value indicating whether the checksum is always shown.
     *
     * @param value boolean
     */
    public void setAlwaysShowChecksum(boolean value) {
        alwaysShowChecksum = value;
    }

    /**
     * With version 1 the result is true if either matchesLicense or the licence state
     * reports 1. With any other version both must hold: the status must equal version, and
     * the checker state must be 0. matchesLicense is the left operand in both branches, so it
     * always runs. Swapping the operands would let || or && short-circuit it, and verstring[0]
     * would then be left unfilled.
     */
    private boolean validateLicense(int version, String[] verstring) {
        if (version == 1) {
            return matchesLicense(version, verstring) || LicenseManager.getLicenseState() == 1;
        } else {
            return matchesLicense(version, verstring) && LicenseManager.getLicenseState() == 0;
        }
    }

    /**
     * Builds a new array with each byte XORed with xorKey and leaves the input untouched. Decodes
     * that array with the library's default encoding. The byte count stays the same, but the
     * decoded character count depends on that encoding.
     */
    private static String xorToString(byte[] buffer) {
        byte[] bytes = new byte[buffer.length];
        for (int i = 0; i < buffer.length; i++)
            bytes[i] = (byte)(buffer[i] ^ xorKey);
        return TextEncoding.getDefaultEncoding().getString(bytes, 0, buffer.length);
    }

    /**
     * Writes the text decoded from lookupBytes into ver[0]. Returns true only when
     * LicenseManager.getLicenseState() equals v. ver must have at least one element.
     */
    private boolean matchesLicense(int v, String[] ver) {
        ver[0] = xorToString(lookupBytes);
        byte[] newData = null;
        if (v == 0) {
            ver[0] = xorToString(newData != null && newData.length != 0 ? newData : lookupBytes);
        }

        return LicenseManager.getLicenseState() == v;
    }

    /**
     * Chooses which caption object is drawn above the barcode. When checkLicense reports true and
     * checksumRequired is false, defaultCaptionAbove is rendered, with its text replaced by the
     * string checkLicense wrote into vers[0] if that string is not empty. Otherwise the caption
     * set through setCaptionAbove is rendered. This runs on every prepareBarCode call, so the
     * choice follows the license state at render time.
     */
    void updateCaptionAbove() {
        String captionText = null;

        String[] vers = new String[] {null};

        // vers is a one-element out-parameter. matchesLicense always fills vers[0], whatever the
        // returned boolean is, so captionText is read after this call and not before it.
        boolean isUnlicensed = checkLicense(0, vers);

        captionText = vers[0];
        if (isUnlicensed && !isChecksumRequired()) {
            renderedCaptionAbove = defaultCaptionAbove;
            if (!StringHelper.isNullOrEmpty(captionText)) {
                defaultCaptionAbove.setText(captionText);
            }
        } else {
            renderedCaptionAbove = captionAbove;
        }
    }

    private boolean checkLicense(int version, String[] ver) {
        return validateLicense(version, ver);
    }

    /**
     * Initializes a new instance of the BarCodeBuilder class.
     */
    public BarCodeBuilder() {
        this("0123456789");
    }

    /**
     * Initializes a new instance of the BarCodeBuilder class.
     *
     * @param codeText Text displayed in barcode image.
     */
    public BarCodeBuilder(String codeText) {
        // The code text is validated first, so a null or empty argument throws before any font or
        // caption is created.
        this.setCodeText(codeText);
        this.setEncodeType(EncodeTypes.CODE_128);

        // codeTextFont is created only here. setCodeTextFont ignores null, so it stays non-null
        // until dispose.
        this.codeTextFont = new TextPaint();
        Typeface typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        this.codeTextFont.setTypeface(typeface);
        this.codeTextFont.setTextSize(12f);

        TextPaint renderedCaptionPaint = new TextPaint();
        renderedCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        renderedCaptionPaint.setTextSize(12f);

        // Each caption gets its own TextPaint. Changing the font of one caption does not change
        // the others or codeTextFont.
        this.renderedCaptionAbove = new Caption("Example Demo", false, 0, 0f, -16777216,
                    renderedCaptionPaint);

        TextPaint defaultCaptionPaint = new TextPaint();
        defaultCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        defaultCaptionPaint.setTextSize(12f);
        defaultCaptionAbove = new Caption("Example", true, 0, 0f, -16777216, defaultCaptionPaint);

        TextPaint captionPaintAbove = new TextPaint();
        captionPaintAbove.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        captionPaintAbove.setTextSize(12f);
        captionAbove = new Caption("Example Demo", false, 0, 0f, -16777216, captionPaintAbove);

        TextPaint captionPaintBelow = new TextPaint();
        captionPaintBelow.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        captionPaintBelow.setTextSize(12f);
        captionBelow = new Caption("", false, 0, 0f, -16777216, captionPaintBelow);
    }

    /**
     * Initializes a new instance of the {@link BarCodeBuilder} class.
     *
     * @param codeText Text displayed in barcode image.
     * @param type     Symbology of the barcode.
     */
    public BarCodeBuilder(String codeText, BaseEncodeType type) {
        // this() first installs "0123456789" and CODE_128 and builds every caption. The arguments
        // then replace the text and the type, and an empty text is rejected only after that
        // default setup.
        this();
        this.setCodeText(codeText);
        this.setEncodeType(type);
    }

    /**
     * Captions are disposed and set to null, and codeTextFont is dropped. After this, the caption
     * getters and getCodeTextFont return null. The renderer is disposed but still referenced, and
     * createGenerator disposes any held renderer before building a new one.
     */
    private void releaseResources() {
        if (codeTextFont != null) {
            // TextPaint has nothing to dispose; only the reference is dropped
            codeTextFont = null;
        }
        if (renderedCaptionAbove != null) {
            renderedCaptionAbove.dispose();
            renderedCaptionAbove = null;
        }
        if (captionBelow != null) {
            captionBelow.dispose();
            captionBelow = null;
        }
        if (defaultCaptionAbove != null) {
            defaultCaptionAbove.dispose();
            defaultCaptionAbove = null;
        }
        if (captionAbove != null) {
            captionAbove.dispose();
            captionAbove = null;
        }
        if (generator != null) {
            generator.dispose();
        }
    }

    /**
     * Releases resources held by this builder.
     */
    public void dispose() {
        releaseResources();
    }

    /**
     * Generates barcode.
     *
     * @return {@link Bitmap}
     */
    public Bitmap generateBarCodeImage() {
        // Refreshes the renderer and the caption choice before drawing.
        prepareBarCode();
        return generator.generateBarCodeImage();
    }
    /**
     * The previous renderer is disposed before it is replaced, so repeated renders do not keep
     * several renderers alive. The new one is built from the current encode type and reads its
     * settings from this builder.
     */
    private void createGenerator() {
        if (generator != null) {
            generator.dispose();
        }
        generator = BarCodeFactory.createBarCode(getEncodeType(), this);
    }

    /**
     * Called at the start of every render and measure method. Each call builds a fresh renderer
     * from the current properties and then re-picks the caption above, so changes made between
     * calls always take effect.
     */
    private void prepareBarCode() {
        createGenerator();
        updateCaptionAbove();
    }

    /**
     * Rotates the barcode image by 90 degrees relative to the existing rotation angle.
     */
    @Override
    public void rotate() {
        // Four calls bring the angle back to where it started: 0, 90, 180, 270, then 360 % 360 =
        // 0.
        rotate(0, 90);
    }

    /**
     * Rotates the {@link BarCodeBuilder} by the specified angle relative to the current angle.
     *
     * @param angle Rotation angle in degrees (i.e. 90, 180, etc)
     */
    @Override
    public void rotate(float angle) {
        rotate(0, angle);
    }

    /**
     * Rotates the {@link BarCodeBuilder} image. Direction 0 adds the angle to the current
     * rotation angle, any other direction subtracts it.
     *
     * @param direction Specify rotation direction.
     * @param angle     Rotation angle in degrees.
     */
    @Override
    public void rotate(int direction, float angle) {
        // Direction 0 adds the angle and any other value subtracts it. Both go through
        // setRotationAngleF, so 350 + 90 is stored as 80.
        if (direction == 0) {
            setRotationAngleF(getRotationAngleF() + angle);
        } else {
            setRotationAngleF(getRotationAngleF() - angle);
        }
    }

    /**
     * Calculates minimum barcode image size that would fit the barcode element.
     *
     * @return {@link SizeF}
     */
    public SizeF getMinimumBarCodeSize() {
        // Prepares first, so the size reflects the current properties and caption choice.
        prepareBarCode();
        return com.aspose.barcode.internal.drawing.SizeF.toSizeF(this.generator.getBarCodeSize());
    }

    /**
     * Returns the object which represents a drawing of barcode and does not include absolutely any
     * additional barcode elements, like codetext, captions etc. Only the barcode image itself
     * without image areas indent on sides.
     *
     * @return {@link Bitmap}
     */
    public Bitmap getOnlyBarCodeImage() {
        return getOnlyBarCodeImage(1);
    }

    /**
     * Returns the object which represents a drawing of barcode and does not include absolutely any
     * additional barcode elements, like codetext, captions etc. Only the barcode image itself
     * without image areas indent on sides.
     *
     * @param scale Scale factor
     * @return {@link Bitmap}
     */
    public Bitmap getOnlyBarCodeImage(int scale) {
        prepareBarCode();
        // The scale is passed straight to the renderer. The default overload uses 1.
        Bitmap bitmap = generator.getScaledBarCodeImage(scale);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The JPEG is written to memory only to measure its size. The caller gets the uncompressed
        // bitmap, not the JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // The size is reported in megabytes: for example, 524288 bytes gives 524288 / 1048576 =
        // 0.5.
        UsageTracker.getInstance().track(os.size() / (1024.0 * 1024.0));
        return bitmap;
    }

    /**
     * Returns the object which represents a drawing of barcode and all it's elements (captions, codetext etc)
     * limited by the given size.
     *
     * @param size        {@link Size}
     * @param correctSize boolean
     * @return {@link Bitmap}
     */
    public Bitmap getCustomSizeBarCodeImage(Size size, boolean correctSize) {
        // Prepares first, so the custom-size render uses the current properties.
        prepareBarCode();
        return generator.getCustomSizeBarCodeImage(Dimensions.fromSize(size), correctSize);
    }

    /**
     * Returns barcode image including all barcode elements: codetext, text, image etc and limited by width and
     * height.
     *
     * @param width       float
     * @param height      float
     * @param correctSize boolean
     * @return {@link Bitmap}
     */
    public Bitmap getCustomSizeBarCodeImage(float width, float height, boolean correctSize) {
        prepareBarCode();
        return generator.getCustomSizeBarCodeImage(width, height, correctSize);
    }

    /**
     * Saves barcode image to fileName with format specified by extension.
     *
     * @param fileName File name.
     * @throws IOException throws IOException.
     */
    @Override
    public void save(String fileName) throws IOException {
        // The image format is chosen from the file name's extension.
        int imageFormat = BarCodeFileSaver.getImageFormat(FilePathUtils.getExtension(fileName));
        save(fileName, imageFormat);
    }

    /**
     * Saves barcode image to OutputStream with necessary format.
     *
     * @param stream            OutputStream.
     * @param barcodeImageFormat BarcodeImageFormat.
     * @throws IOException throws IOException.
     */
    public void save(OutputStream stream, int barcodeImageFormat) throws IOException {
        // A new image is rendered for each save.
        Bitmap image = generateBarCodeImage();
        BarCodeImageWriter.write(image, barcodeImageFormat, stream);
    }

    /**
     *  Saves barcode image to OutputStream with necessary format.
     * @param stream OutputStream.
     * @param format ImageFormat.
     * @throws IOException throws IOException.
     * @deprecated Use BarcodeImageFormat instead.
     */
    @Deprecated
    public void save(OutputStream stream, ImageFormat format) throws IOException {
        save(stream, format.toBarcodeImageFormat());
    }

    /**
     * Saves barcode image to fileName with necessary format.
     *
     * @param fileName      File name.
     * @param barcodeImageFormat BarcodeImageFormat.
     * @throws IOException throws IOException.
     */
    public void save(String fileName, int barcodeImageFormat) throws IOException {
        OutputStream stream = new FileOutputStream(fileName);
        try {
            save(stream, barcodeImageFormat);
            stream.flush();
        } finally {
            stream.close();
        }
    }

    /**
     * Saves barcode image to fileName with necessary format.
     *
     * @param fileName File name.
     * @param format   Image Format.
     * @throws IOException throws IOException.
     * @deprecated Use BarcodeImageFormat instead.
     */
    @Deprecated
    public void save(String fileName, ImageFormat format) throws IOException {
        save(fileName, format.toBarcodeImageFormat());
    }

    /**
     * Saves barcode image to Stream with the given compress format.
     *
     * @param stream OutputStream.
     * @param format Bitmap.CompressFormat.
     * @throws IOException throws IOException.
     */
    @Override
    public void save(OutputStream stream, Bitmap.CompressFormat format) throws IOException {
        Bitmap image = generateBarCodeImage();
        ImageCompressor compressor = new ImageCompressor(format);
        compressor.compress(image, stream);
    }

    /**
     * Saves barcode image to fileName with the given compress format.
     *
     * @param fileName File name.
     * @param format   Image Format.
     * @throws IOException throws IOException.
     */
    @Override
    public void save(String fileName, Bitmap.CompressFormat format) throws IOException {
        OutputStream stream = new FileOutputStream(fileName);
        // The stream is closed in finally, so it is released even when rendering or compressing
        // throws.
        try {
            save(stream, format);
        } finally {
            stream.close();
        }
    }

    @Override
    public String toString() {
        String format = "BarCode: {0}:{1}";
        // Formats as "BarCode: <type>:<text>" using the current culture.
        return StringHelper.format(CultureInfo.getCurrentCulture(), format,
                new Object[]{getEncodeType(), getCodeText()});
    }

    /**
     * Indicates whether to fill the bars of barcode (default true).
     *
     * @return boolean
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public boolean getFilledBars() {
        return filledBars;
    }

    /**
     * Indicates whether to fill the bars of barcode (default true).
     *
     * @param value boolean
     */
    @Category(value = "BarCode")
    @Editable(true)
    @Serializable(true)
    public void setFilledBars(boolean value) {
        filledBars = value;
    }

    /**
     * Returns the ECC algorithm.
     *
     * @return Algorithm for ECC.
     */
    public int getDatamatrixEcc() {
        return datamatrixEcc;
    }

    /**
     * Sets ECC algorithm
     *
     * @param value Algorithm for ECC.
     */
    public void setDatamatrixEcc(int value) {
        datamatrixEcc = value;
    }

    @Advanced
    public float getBarWidthReduction()
    {
        return barWidthReduction;
    }

    @Advanced
    public void setBarWidthReduction(float value)
    {
        barWidthReduction = value;
    }
    
    /**
     * True after any successful setxDimension call, and stays true.
     */
    public boolean isOverridedDimensionX()
    {
    	return dimensionXOverridden;
    }
}
