/*
 * Transformation that hands the image to VisionTransforms.primary and returns that result as it
 * is.
 */
package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.vision.VisionTransforms;

public class PrimaryTransform implements Transformation
{
    @Override
    public ByteBitmap transform(ByteBitmap image)
    {
        return VisionTransforms.primary(image);
    }
}
