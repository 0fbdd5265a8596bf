/*
 * Extends a decode candidate with data used during scanning: a threshold bitmap that stays null
 * until assigned, and an integer-to-integer index map that starts empty.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;

class ScanState extends DecodeCandidate {
    public ByteBitmap threshold = null;
    public Dictionary<Integer, Integer> indexMap = new Dictionary<>();

    public ScanState(BarPattern pattern, SingleDecodeType type) {
        super(pattern, type);
    }
}
