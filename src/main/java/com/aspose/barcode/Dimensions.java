package com.aspose.barcode;

public class Dimensions {

    private final int width;
    /**
     * A single shared 0x0 instance. It can be shared because both fields are final.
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

    private final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimensions() {
        this(0, 0);
    }
}
