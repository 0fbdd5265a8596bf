package com.aspose.barcode.internal.drawing;

/**
 * An ARGB colour value. A new instance is the empty colour, whose value is 0.
 */
public final class DefaultColor {
    private int value;

    public int getValue() {
        return value;
    }

    /**
     * An opaque colour from red, green and blue components of 0 to 255.
     */
    public static DefaultColor fromRgb(int red, int green, int blue) {
        DefaultColor color = new DefaultColor();
        color.value = 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
        return color;
    }

    public byte getRed() {
        return (byte) (value >> 16);
    }

    public byte getGreen() {
        return (byte) (value >> 8);
    }

    public byte getBlue() {
        return (byte) value;
    }
}
