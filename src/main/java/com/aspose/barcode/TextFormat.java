package com.aspose.barcode;

/**
 * Alignment of a text inside its bounds: horizontal as {@link TextAlign}, vertical as
 * {@link StringAlignment} values.
 */
public class TextFormat {
    private final int alignment;
    private final int lineAlignment;

    /**
     * Left and top aligned text.
     */
    public TextFormat() {
        this(TextAlign.LEFT, StringAlignment.NEAR);
    }

    /**
     * @param alignment     horizontal alignment
     * @param lineAlignment vertical alignment
     */
    public TextFormat(int alignment, int lineAlignment) {
        this.alignment = alignment;
        this.lineAlignment = lineAlignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getLineAlignment() {
        return lineAlignment;
    }
}
