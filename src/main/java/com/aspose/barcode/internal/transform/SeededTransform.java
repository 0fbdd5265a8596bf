/*
 * Transformation that passes the image, together with the byte seed fixed at construction, to
 * VisionTransforms.seeded on every call.
 */
package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.vision.VisionTransforms;

class SeededTransform implements Transformation
{
    protected byte seed;

    @Override
    public ByteBitmap transform(ByteBitmap image)
    {
        return VisionTransforms.seeded(image, seed);
    }

    public SeededTransform(byte seed)
    {
        this.seed = -1;
        this.seed = seed;
    }
}
