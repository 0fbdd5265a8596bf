package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.descriptors.BaseDescriptor;
import com.aspose.barcode.internal.drawing.Point;

/**
 * The core descriptor for classification.
 */
public interface Descriptor extends BaseDescriptor {
    /**
     * The dimensions of this descriptor.
     */
    Point getDimensions();
}
