/*
 * Base for decoders that report a decode type, which starts as DecodeType.NONE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

abstract class DecoderRoot {
  public SingleDecodeType type;

  public DecoderRoot() {
    this.type = DecodeType.NONE;
  }
}
