/*
 * Runs TallBarPreset's defaults, a 32 mm bar height and a 12-point font, then sets "012345678".
 * The inherited text step has already written this text once.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class NineDigitPreset extends TallBarPreset
{
  public NineDigitPreset(BaseEncodeType encodeType)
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
    target.setCodeText("012345678");
  }
}
