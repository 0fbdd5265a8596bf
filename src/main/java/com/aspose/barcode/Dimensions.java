/*
 * Holds a mutable width and height in ints. It offers a shared 0x0 instance, a factory from an
 * Android Size, and two kinds of copy: copy makes a new object and copyTo overwrites an existing
 * one.
 */
package com.aspose.barcode;

public class Dimensions {

    private int width;
    /**
     * A single shared 0x0 instance; callers copy it rather than write into it.
     */
    private static final Dimensions EMPTY = new Dimensions();

    public static Dimensions getEmpty() {
        return EMPTY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimensions() {
        this(0, 0);
    }

    public static Dimensions fromSize(android.util.Size size) {
        return new Dimensions(size.getWidth(), size.getHeight());
    }

    public Dimensions copy() {
        return new Dimensions(width, height);
    }

    /**
     * Writes both fields straight into target, so target must be non-null. No new object is made,
     * unlike copy.
     */
    public void copyTo(Dimensions target) {
        target.width = width;
        target.height = height;
    }
}
