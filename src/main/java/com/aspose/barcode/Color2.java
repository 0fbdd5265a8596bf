package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.DefaultColor;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.util.TypedBase;

/**
 * Implements CMYK color.
 */
public class Color2 extends TypedBase {
    public Color2() {
    }

    /**
     * Only the byte fields hold color data. The value constructors set reserved to 0, but it is
     * still copied and compared.
     */
    private int reserved;
    private byte cyan;
    private byte magenta;
    private byte yellow;
    private byte black;

    public byte getCyan() {
        return cyan;
    }

    public void setCyan(byte value) {
        cyan = value;
    }

    public byte getMagenta() {
        return magenta;
    }

    public void setMagenta(byte value) {
        magenta = value;
    }

    public byte getYellow() {
        return yellow;
    }

    public void setYellow(byte value) {
        yellow = value;
    }

    public byte getBlack() {
        return black;
    }

    public void setBlack(byte value) {
        black = value;
    }

    /**
     * Initializes a new instance of the Color2 class.
     *
     * @param cyan    The cyan component value. This value should be greater than or
     *                equal to 0 and less than or equal to 255.
     * @param magenta The magenta component value. This value should be greater than or
     *                equal to 0 and less than or equal to 255.
     * @param yellow  The yellow component value. This value should be greater than or
     *                equal to 0 and less than or equal to 255.
     * @param black   The black component value. This value should be greater than or
     *                equal to 0 and less than or equal to 255.
     */
    public Color2(int cyan, int magenta, int yellow, int black) {
        // All four components are checked before any field is written, so an out-of-range value
        // leaves no partly built color.
        if (cyan < 0 || cyan > 255 || magenta < 0 || magenta > 255 || yellow < 0 || yellow > 255 || black < 0 || black > 255) {
            throw (new ArgumentException(StringHelper.format("All values should be greater than or equal to 0 and less than or equal to 255.", new Object[0])));
        }

        this.reserved = 0;
        this.cyan = (byte) cyan;
        this.magenta = (byte) magenta;
        this.yellow = (byte) yellow;
        this.black = (byte) black;
    }

    /**
     * Initializes a new instance of the Color2 class by converting red, green and blue
     * component values to CMYK. Each value should be greater than or equal to 0 and
     * less than or equal to 255.
     *
     * @param red   The red component value.
     * @param green The green component value.
     * @param blue  The blue component value.
     */
    public Color2(int red, int green, int blue) {
        if (red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0 && blue <= 255) {
            this.reserved = 0;
            // Key is computed first because the other three components are scaled by it: K = 255 -
            // max(R, G, B).
            this.black = clampToByte(255 - DecimalMath.max(red, DecimalMath.max(green, blue)));


            // Each component is 255 * (255 - channel - K) / (255 - K). For RGB (255, 0, 0), K = 0,
            // so C = 0, M = 255 and Y = 255.
            this.cyan = clampToByte(255 * (255 - red - TypeUtils.toInt(black, 6)) / (255F - TypeUtils.toFloat(black, 6)));
            this.magenta = clampToByte(255 * (255 - green - TypeUtils.toInt(black, 6)) / (255F - TypeUtils.toFloat(black, 6)));
            this.yellow = clampToByte(255 * (255 - blue - TypeUtils.toInt(black, 6)) / (255F - TypeUtils.toFloat(black, 6)));
        } else {
            throw (new ArgumentException(StringHelper.format("Value of '{0}' is not valid. The value should be greater than or equal to 0 and less than or equal to 255.", new Object[]{TypeUtils.box(red)})));
        }
    }

    /**
     * Initializes a new instance of the Color2 class from RGB instance.
     */
    public Color2(DefaultColor clr) {
        // A null color throws NullPointerException on getRed(). The three channels then go through
        // the same range check as the RGB constructor.
        this(TypeUtils.toInt(clr.getRed(), 6), TypeUtils.toInt(clr.getGreen(), 6), TypeUtils.toInt(clr.getBlue(), 6));
    }

    /**
     * Converts CMYK values to RGB values.
     */
    public DefaultColor toRgb() {
        // Each channel is (255 - component) * (255 - K) / 255. With C = 0 and K = 0, red comes out
        // as 255.
        return DefaultColor.fromRgb((TypeUtils.toInt(clampToByte((255 - TypeUtils.toInt(cyan, 6)) * (255 - TypeUtils.toInt(black, 6)) / 255F), 6)), (TypeUtils.toInt(clampToByte((255 - TypeUtils.toInt(magenta, 6)) * (255 - TypeUtils.toInt(black, 6)) / 255F), 6)), (TypeUtils.toInt(clampToByte((255 - TypeUtils.toInt(yellow, 6)) * (255 - TypeUtils.toInt(black, 6)) / 255F), 6)));
    }

    /**
     * Rounds, then clamps to 0..255. Values above 127 are stored as negative Java bytes, so 200
     * becomes -56, and stored components cannot be read as plain signed numbers.
     */
    private static byte clampToByte(float val) {
        int roundVal = TypeUtils.toInt(DecimalMath.round(val), 14);

        if (roundVal < 0) {
            return 0;
        } else if (roundVal > 255) {
            return (byte) 255;
        } else {
            return (byte) roundVal;
        }
    }

    /**
     * Overwrites every field of another, which must not be null.
     */
    public void copyTo(Color2 another) {
        another.reserved = reserved;
        another.cyan = cyan;
        another.magenta = magenta;
        another.yellow = yellow;
        another.black = black;
    }

    public Color2 duplicate() {
        Color2 var = new Color2();
        copyTo(var);
        return var;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((Color2) target);
    }


    private boolean sameAs(Color2 another) {
        return another.reserved == this.reserved && another.cyan == this.cyan && another.magenta == this.magenta && another.yellow == this.yellow && another.black == this.black;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another Color2 whose five fields all match. Null and other types give
        // false.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Color2)) {
            return false;
        }
        return this.sameAs((Color2) obj);
    }

    public static boolean areEqual(Color2 first, Color2 second) {
        return first.equals(second);
    }
}
