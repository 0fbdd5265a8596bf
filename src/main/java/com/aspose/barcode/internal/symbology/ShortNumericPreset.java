/*
 * Runs the Itf14 defaults, then sets the sample code text "123456". It is written last, so it
 * stands over earlier parent steps.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class ShortNumericPreset extends Itf14
{
  public ShortNumericPreset(BaseEncodeType encodeType)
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
    target.setCodeText("123456");
  }
}
