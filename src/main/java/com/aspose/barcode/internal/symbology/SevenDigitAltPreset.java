/*
 * Runs the Ean13 defaults, then sets the sample code text "0123456". Writing it last means this
 * text stands over anything the parent steps set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class SevenDigitAltPreset extends Ean13
{
  public SevenDigitAltPreset(BaseEncodeType encodeType)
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
    target.setCodeText("0123456");
  }
}
