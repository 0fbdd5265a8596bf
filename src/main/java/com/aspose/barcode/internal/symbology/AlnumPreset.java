/*
 * Runs the LinearSymbology defaults, then sets the sample code text "I1234567890123456". Setting
 * it last means this text stands over anything the parent steps wrote.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class AlnumPreset extends LinearSymbology
{
  public AlnumPreset(BaseEncodeType encodeType)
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
    target.setCodeText("I1234567890123456");
  }
}
