/*
 * Runs TallBarTextPreset's defaults, a 32 mm bar height and a 12-point font, then sets
 * "12.34.567890.12345678". That chain has already written this text once through the overridden
 * applyDefaultText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DottedNumberPreset extends TallBarTextPreset
{
  public DottedNumberPreset(BaseEncodeType encodeType)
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
    target.setCodeText("12.34.567890.12345678");
  }
}
