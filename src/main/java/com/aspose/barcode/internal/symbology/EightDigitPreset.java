/*
 * Runs the LinearSymbology defaults, then sets the sample code text "01234567". Writing it last
 * means this text stands over anything the parent steps set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class EightDigitPreset extends LinearSymbology
{
  public EightDigitPreset(BaseEncodeType encodeType)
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
    target.setCodeText("01234567");
  }
}
