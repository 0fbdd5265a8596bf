package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * An image area of one symbol and the digits cut from it.
 */
public class SymbolRegion {
    public ByteBitmap image;
    public GenericList<DigitResult> digits = new GenericList<DigitResult>();
}
