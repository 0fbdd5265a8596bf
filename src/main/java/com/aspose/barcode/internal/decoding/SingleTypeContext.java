/*
 * Extends DecodeCandidate, built from a BarPattern and a SingleDecodeType, with an integer lookup
 * table that starts empty, an index array of length zero and averageLength left at 0.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

class SingleTypeContext extends DecodeCandidate {

    public com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> lookupTable;
    public int[] indexes;
    public int averageLength;

    public SingleTypeContext(BarPattern input, SingleDecodeType codeType) {
        super(input, codeType);
        this.lookupTable = new com.aspose.barcode.internal.collections.Dictionary<Integer, Integer>();
        this.indexes = new int[0];
    }

}
