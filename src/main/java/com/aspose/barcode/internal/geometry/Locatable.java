package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.PointF;

/**
 * An item with a float position.
 */
public interface Locatable {
    PointF getLocation();
}
