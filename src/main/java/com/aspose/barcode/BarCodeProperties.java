package com.aspose.barcode;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Settings and output operations of a barcode image. Colors are ARGB ints, and unit values are
 * BarcodeUnitType codes.
 */
public interface BarCodeProperties {

    /**
     Gets the barcode type.

     @return Type of the barcode.
     */
    BaseEncodeType getEncodeType();

    /**
     Sets the barcode type.

     @param encodeType Type of the barcode.
     */
    void setEncodeType(BaseEncodeType encodeType);

    /**
     Gets the width of bitmap image.

     @return Width of the bitmap image.
     */
    float getImageWidth();

    /**
     Sets the width of bitmap image.

     @param value Width of the bitmap image.
     */
    void setImageWidth(float value);

    /**
     Gets the height of bitmap image.

     @return Height of the bitmap image.
     */
    float getImageHeight();

    /**
     Sets the height of bitmap image.

     @param value Height of the bitmap image.
     */
    void setImageHeight(float value);

    /**
     Gets the barcode image.

     @return Bitmap object.
     */
    Bitmap getBarCodeImage();

    /**
     Gets the width of the narrowest bar.

     @return Width of the narrowest bar
     */
    float getxDimension();

    /**
     Sets the width of the narrowest bar.

     @param value Width of the narrowest bar
     */
    void setxDimension(float value);

    /**
     Gets the y-dimension of barcode.

     @return y-dimension of barcode
     */
    float getyDimension();

    /**
     Sets the y-dimension of barcode.

     @param value y-dimension of barcode
     */
    void setyDimension(float value);

    /**
     Gets the background color.
     * The value is fixed-sized ARGB integers.
     *
     */
    int getBackColor();

    /**
     Sets the background color.
     * The value is fixed-sized ARGB integers.
     *
     */
    void setBackColor(int value);

    /**
     Gets the foreground color.
     * The value is fixed-sized ARGB integers.
     *
     */
    int getForeColor();

    /**
     Sets the foreground color.
     * The value is fixed-sized ARGB integers.
     *
     */
    void setForeColor(int value);

    /**
     Determines whether the barcode size is calculated automatically.

     @return true if AutoSize is enabled
     */
    boolean getAutoSize();

    /**
     Determines whether the barcode size is calculated automatically.

     @param value true to enable AutoSize
     */
    void setAutoSize(boolean value);

    /**
     * Gets the rotation angle of the barcode, in degrees.
     */
    float getRotationAngleF();

    /**
     Sets the rotation angle of barcode, unit is degree.

     @param value Rotation angle.
     */
    void setRotationAngleF(float value);

    /**
     Gets graphics unit.

     @return One of the unit types: BarcodeUnitType
     */
    int getGraphicsUnit();

    /**
     Sets graphics unit.

     @param value One of the unit types: BarcodeUnitType
     */
    void setGraphicsUnit(int value);

    /**
     * Determines whether the barcode border is drawn.
     */
    boolean getBorderVisible();

    /**
     Determines whether the barcode border is enabled.

     @param value To enable borders
     */
    void setBorderVisible(boolean value);

    /**
     * Gets the line type of the barcode border.
     */
    int getBorderDashStyle();

    /**
     Sets the line type of barcode border.

     @param dashStyle Line type of the border
     */
    void setBorderDashStyle(int dashStyle);

    /**
     * Gets the width of the barcode border.
     */
    float getBorderWidth();

    /**
     Sets the width of the barcode border.

     @param value width of border
     */
    void setBorderWidth(float value);

    /**
     * Gets the color of the barcode border as a fixed-sized ARGB integer.
     */
    int getBorderColor();

    /**
     Sets the color of barcode border.
     The value is fixed-sized ARGB integers.

     @param value Barcode border color (ARGB)
     */
    void setBorderColor(int value);

    /**
     Gets the top caption of barcode.

     @return Barcode top caption
     */
    Caption getCaptionAbove();

    /**
     Sets the top caption of barcode.

     @param value Barcode top caption
     */
    void setCaptionAbove(Caption value);

    /**
     Gets the bottom caption of barcode.

     @return Barcode bottom caption
     */
    Caption getCaptionBelow();

    /**
     Sets the bottom caption of barcode.

     @param value Barcode bottom caption
     */
    void setCaptionBelow(Caption value);

    /**
     Gets the margins of barcode image.

     @return Margins of barcode image
     */
    MarginsF getMargins();

    /**
     Gets the resolution of barcode image.

     @return Image Resolution
     */
    Resolution getResolution();

    /**
     Sets the resolution of barcode image.

     @param value Image Resolution
     */
    void setResolution(Resolution value);

    /**
     * Gets the string to encode.
     */
    String getCodeText();

    /**
     Sets the string to encode.

     @param value Input string
     */
    void setCodeText(String value);

    /**
     * Gets the text displayed for a 2D barcode.
     */
    String getDisplay2DText();

    /**
     Sets the text displayed for a 2D barcode.

     @param value Input string
     */
    void setDisplay2DText(String value);

    /**
     Gets whether the unused space in PDF417 barcode is cropped or not.

     @return Truncation of unused space
     */
    boolean getPdf417Truncate();

    /**
     Sets whether the unused space in PDF417 barcode is cropped or not.

     @param value Truncation of unused space
     */
    void setPdf417Truncate(boolean value);

    /**
     Gets the PDF417 error level.

     @return Error level
     */
    int getPdf417ErrorLevel();

    /**
     Sets the PDF417 error level.

     @param value Error level
     */
    void setPdf417ErrorLevel(int value);

    /**
     Gets the PDF417 Compaction Mode.

     @return Compaction Mode
     */
    int getPdf417CompactionMode();

    /**
     Sets the PDF417 Compaction Mode.

     @param value Compaction Mode
     */
    void setPdf417CompactionMode(int value);

    /**
     Gets the aspect ratio of width:height.

     @return aspect ratio
     */
    float getAspectRatio();

    /**
     Sets the aspect ratio of width:height.

     @param value aspect ratio
     */
    void setAspectRatio(float value);

    /**
     * Gets the number of columns of data codewords in PDF417 barcodes.
     */
    int getColumns();

    /**
     Sets the number of columns of data codewords in PDF417 barcodes.

     @param value number of columns
     */
    void setColumns(int value);

    /**
     * Gets whether tilde expressions act as escape characters.
     */
    boolean getEnableEscape();

    /**
     Enables tilde expression as an escape character.

     @param value true to enable escaping
     */
    void setEnableEscape(boolean value);

    /**
     Gets whether the checksum is generated.

     @return Checksum mode
     */
    int getEnableChecksum();

    /**
     Sets whether the checksum is generated.

     @param value Checksum mode
     */
    void setEnableChecksum(int value);

    /**
     * Gets how the customer information is interpreted.
     */
    int getCustomerInformationInterpretingType();

    /**
     Sets how to interpret the customer information.

     @param value Interpreting type
     */
    void setCustomerInformationInterpretingType(int value);

    /**
     * Gets the bar height.
     */
    float getBarHeight();

    /**
     Sets the bar height.

     @param value Bar height
     */
    void setBarHeight(float value);

    /**
     * Gets the wide-to-narrow ratio of the bars.
     */
    float getWideNarrowRatio();

    /**
     Sets the wide-to-narrow ratio of the bars.

     @param value wideToNarrowRatio
     */
    void setWideNarrowRatio(float value);

    /**
     * Gets the color of the code text as a fixed-sized ARGB integer.
     */
    int getCodeTextColor();

    /**
     Sets the color of barcode code-number text, The value is fixed-sized ARGB integers.

     @param value code-number text color (ARGB)
     */
    void setCodeTextColor(int value);

    /**
     * Gets the location of the code text.
     */
    int getCodeLocation();

    /**
     Sets the location of the bar-code text.

     @param value code-number text location
     */
    void setCodeLocation(int value);

    /**
     * Gets the alignment of the code text.
     */
    int getCodeTextAlignment();

    /**
     Sets alignment of the bar-code text.

     @param value code-number text alignment
     */
    void setCodeTextAlignment(int value);

    /**
     * Gets the space between the bars and the code text.
     */
    float getCodeTextSpace();

    /**
     Sets space between bar and code text.

     @param value space between bar and code text
     */
    void setCodeTextSpace(float value);

    /**
     * Gets the start symbol of Codabar.
     */
    short getCodabarStartSymbol();

    /**
     Sets the start symbol of Codabar.

     @param value StartSymbol
     */
    void setCodabarStartSymbol(short value);

    /**
     * Gets the stop symbol of Codabar.
     */
    short getCodabarStopSymbol();

    /**
     Sets the stop symbol of Codabar.

     @param value StopSymbol
     */
    void setCodabarStopSymbol(short value);

    /**
     * Gets the text paint used for the code text.
     */
    TextPaint getCodeTextFont();

    /**
     Sets the font for the code text.

     @param value Text paint
     */
    void setCodeTextFont(TextPaint value);

    /**
     * Gets the supplement data of the barcode.
     */
    String getSupplementData();

    /**
     Sets the supplement data of barcode.

     @param value Supplement data string
     */
    void setSupplementData(String value);

    /**
     * Gets the space between the main barcode and the supplement barcode.
     */
    float getSupplementSpace();

    /**
     Sets the space between the main barcode and the supplement barcode.

     @param value space
     */
    void setSupplementSpace(float value);

    /**
     Gets the image quality.

     @return Image quality
     */
    int getImageQuality();

    /**
     Sets the image quality.

     @param value Image quality
     */
    void setImageQuality(int value);

    /**
     Gets the height percentage of short bars for POSTNET.

     @return Height percentage
     */
    float getPostnetShortBarHeight();

    /**
     Sets the height percentage of short bars for POSTNET.

     @param value Height percentage
     */
    void setPostnetShortBarHeight(float value);

    /**
     * Gets the height percentage of short bars for PLANET.
     */
    float getPlanetShortBarHeight();

    /**
     Sets the height percentage of short bars for PLANET.

     @param value Height percentage
     */
    void setPlanetShortBarHeight(float value);

    /**
     Rotates the barcode image.
     */
    void rotate();

    /**
     Rotates the barcode images.

     @param angle Rotation angle.
     */
    void rotate(float angle);

    /**
     Rotates the barcode images.

     @param angle Rotation angle.
     @param type  Unit type
     */
    void rotate(int type, float angle);

    /**
     Save image file.

     @param fileName fileName
     */
    void save(String fileName) throws IOException;

    /**
     * Writes the image to the stream in the given format. The stream stays owned by the caller.
     */
    void save(OutputStream stream, Bitmap.CompressFormat format) throws IOException;

    /**
     Save image file with format.

     @param fileName fileName
     @param format Image format
     */
    void save(String fileName, Bitmap.CompressFormat format) throws IOException;

}
