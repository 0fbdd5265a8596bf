/*
 * Holds a mutable float width and height. The copy, getSize and deepClone methods each return a
 * new instance with the same values, copyTo and cloneTo write the values into an existing one, and
 * toSizeF converts to the Android type.
 */
package com.aspose.barcode.internal.drawing;

/**
 * A float width and height with value semantics.
 */
public class SizeF {

    /**
     * Shared zero size; it is mutable, so code that writes to it changes the value every user of
     * EMPTY sees.
     */
    public static final SizeF EMPTY = new SizeF();

    private float width;

    private float height;

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public SizeF copy() {
        return new SizeF(width, height);
    }

    public SizeF getSize() {
        return copy();
    }

    public SizeF deepClone() {
        return copy();
    }

    public void copyTo(SizeF target) {
        target.width = width;
        target.height = height;
    }

    /**
     * Delegates to copyTo, so both names fill the target in the same way.
     */
    public void cloneTo(SizeF target) {
        copyTo(target);
    }

    /**
     * Static rather than an instance method, and reads the fields directly; a null size throws
     * NullPointerException.
     */
    public static android.util.SizeF toSizeF(SizeF size) {
        return new android.util.SizeF(size.width, size.height);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SizeF && ((SizeF) obj).width == width && ((SizeF) obj).height == height;
    }

    @Override
    public int hashCode() {
        // XOR of the raw float bits, consistent with equals comparing both fields.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }
}
