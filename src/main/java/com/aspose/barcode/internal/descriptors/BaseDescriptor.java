package com.aspose.barcode.internal.descriptors;

import com.aspose.barcode.internal.drawing.Point;

import java.util.Iterator;

/**
 * Walks the points of a shape in order and can start again from the first one.
 */
public interface BaseDescriptor extends Iterator<Object> {
    Point nextPoint();

    void rewind();
}
