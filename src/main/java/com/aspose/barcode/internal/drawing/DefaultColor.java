package com.aspose.barcode.internal.drawing;

/**
 * An ARGB colour value. A new instance is the empty colour, whose value is 0.
 */
public final class DefaultColor {
    private int value;

    public int getValue() {
        return value;
    }
}
