/*
 * Keeps PostalPreset's bar height, X-dimension and short bar height, but replaces its sample text
 * "1139546554" with "0123456789". The text is written in the inherited text step and again here.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class TenDigitPreset extends PostalPreset
{
  public TenDigitPreset(BaseEncodeType encodeType)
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
    target.setCodeText("0123456789");
  }
}
