/*
 * Keeps PostalPreset's bar height, X-dimension and short bar height, but the sample text becomes
 * "01234567094987654321". It is written in the inherited text step and again here.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class LongDigitPreset extends PostalPreset
{
  public LongDigitPreset(BaseEncodeType encodeType)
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
    target.setCodeText("01234567094987654321");
  }
}
