/*
 * Transformation that hands the image to VisionTransforms.secondary and returns that result as it
 * is.
 */
package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.vision.VisionTransforms;

public class SecondaryTransform implements Transformation
{
    @Override
    public ByteBitmap transform(ByteBitmap image)
    {
        return VisionTransforms.secondary(image);
    }
}
