package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.internal.numeric.Disposable;

/**
 * Depth can be set through this interface but not read back.
 */
public interface PixelSource extends Disposable {
    /**
     * The width of the backing bitmap.
     */
    int getWidth();

    /**
     * The height of the backing bitmap.
     */
    int getHeight();

    /**
     * The stride of the backing bitmap.
     */
    int getStride();

    /**
     * Sets the depth of the backing bitmap.
     */
    void setDepth(int value);

    /**
     * The scale factors of the backing bitmap.
     */
    FloatPoint getScale();

    /**
     * The source backing this instance.
     */
    Object getSource();

    /**
     * The origin of the area of the bitmap this source holds.
     */
    FloatPoint getRegionBounds();
}
