/*
 * Shared buffers for one run: initChannels fills gray and the four channels, and zeroBackground
 * builds binary and then sets gray to null.
 */
package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Holders with state for <code>Binarizer</code> 
 *
 */
class ScratchBuffers
{
    public FloatBitmap[] channels = null;
    public FloatBitmap gray = null;
    public ByteBitmap binary = null;
    public ByteBitmap blank = new ByteBitmap(1,1);
}
