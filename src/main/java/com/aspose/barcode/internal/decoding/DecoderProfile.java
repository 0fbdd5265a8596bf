package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * The decode type a symbology's settings describe; the strategy's candidates carry it.
 */
abstract class DecoderProfile {

    public SingleDecodeType decodeType = null;
}
