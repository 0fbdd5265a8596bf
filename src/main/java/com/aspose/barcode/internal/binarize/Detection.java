package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.drawing.BoundsInt;

/**
 * An image area that looks like a barcode: its bounds and the direction of its bars (radians;
 * 0 for horizontal bars, pi/2 for vertical ones).
 */
public class Detection {
    public BoundsInt rect = new BoundsInt();
    public float angle;
}
