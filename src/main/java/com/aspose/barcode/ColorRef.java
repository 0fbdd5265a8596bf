package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.Disposable;

/**
 * Base color class.
 */
public interface ColorRef extends Disposable {

    /**
     * Gets the instance as an ARGB-value specified as a fixed-size 32-bit encoded integer.
     * @return ARGB value as an integer.
     */
    int getArgb();
}
