package com.aspose.barcode.internal.components;

import com.aspose.barcode.internal.drawing.Point;

/**
 * A set of touching pixels of one value: its centre, bounding box and size in pixels.
 */
public class ConnectedComponent {
    public Point center;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int area;
}
