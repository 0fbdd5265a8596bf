/*
 * Contract for a single step that maps one ByteBitmap to another ByteBitmap.
 */
package com.aspose.barcode.internal.transform;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public interface Transformation
{
    ByteBitmap transform(ByteBitmap image);
}
