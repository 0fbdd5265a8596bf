/*
 * Starts a decoding candidate from one BarPattern, recording its element count, total width and
 * decode type, and seeds the patterns list with that pattern.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

class DecodeCandidate {
	public int patternLength = 0;
	public int totalLength = 0;
	public SingleDecodeType decodeType = DecodeType.NONE;
	public com.aspose.barcode.internal.collections.GenericList<BarPattern> patterns;
	
	public DecodeCandidate(BarPattern pt, SingleDecodeType type)
	{
		patterns = new com.aspose.barcode.internal.collections.GenericList<BarPattern>();
		patternLength = pt.widths.length;
		totalLength = pt.length;
		decodeType = type;
		patterns.add(pt);
	}
}
