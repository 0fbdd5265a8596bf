/*
 * Keeps SerialShippingPreset's bar height of 1.25 inches and 12-point font. The overridden
 * applyDefaultText means both the parent's text step and the call here write "(01)1234567890123".
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class GtinPreset extends SerialShippingPreset
{
  public GtinPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyDefaultText(target);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("(01)1234567890123");
  }
}
