/*
 * Pairs a Caption with an int alignment fixed at construction, and holds the rectangle the caption
 * is laid out in. That rectangle stays empty until setRect is called.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.generation.Caption;
import com.aspose.barcode.internal.drawing.RectangleF;

public class CaptionPlacement {
    private final Caption caption;
    private final int alignment;
    private RectangleF rect = new RectangleF();

    public CaptionPlacement(Caption caption, int alignment) {
        this.caption = caption;
        this.alignment = alignment;
    }

    public Caption getCaption() { return caption; }
    public int getAlignment() { return alignment; }
    public RectangleF getRect() { return rect; }
    /**
     * Stores a new rectangle built from the argument's four values, so later changes to the
     * argument do not move the stored one.
     */
    public void setRect(RectangleF v) { this.rect = new RectangleF(v.getX(), v.getY(), v.getWidth(), v.getHeight()); }
}
