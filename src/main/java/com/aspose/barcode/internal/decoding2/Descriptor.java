package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.descriptors.BaseDescriptor;
import com.aspose.barcode.internal.geometry.PointInt;

/**
 * The core descriptor for classification.
 */
public interface Descriptor extends BaseDescriptor {
    /**
     * The dimensions of this descriptor.
     */
    PointInt getDimensions();
}
