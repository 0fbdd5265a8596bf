package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * One digit of a symbol region: its image and, once matched, the pattern value, the offset of the
 * pattern table that holds it (0, 3 or 6), its index there and the match score.
 */
public class DigitResult {
    public ByteBitmap image;
    public int value = -1;
    public int offset = -1;
    public int index = -1;
    public float score = 0.0f;
}
