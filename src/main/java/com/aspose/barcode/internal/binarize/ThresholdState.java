/*
 * Results of computeThresholds: per-pixel threshold, four normalized channel values and contrast.
 * binarize reads the threshold bitmap and writes binary.
 */
package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Holders with state for <code>Binarizer</code> 
 *
 */
class ThresholdState
{
     public FloatBitmap[] channels = null;
     public FloatBitmap threshold = null;
     public FloatBitmap contrast = null;
     public ByteBitmap binary = null;
     public ByteBitmap blank = new ByteBitmap(1,1);
}
