package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.descriptors.BaseDescriptor;

/**
 * The core descriptor for classification.
 */
public interface Descriptor extends BaseDescriptor {
}
