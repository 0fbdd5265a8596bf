package com.aspose.barcode.internal.ak;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.vision.Geometry;

/**
 * A rectified image and the mapping from its points back to the source image.
 */
public class Projection {
    private final ByteBitmap image;
    private final Geometry.Mapping mapping;

    public Projection(ByteBitmap image, Geometry.Mapping mapping) {
        this.image = image;
        this.mapping = mapping;
    }

    public ByteBitmap getImage() {
        return image;
    }

    public Geometry.Mapping getMapping() {
        return mapping;
    }
}
