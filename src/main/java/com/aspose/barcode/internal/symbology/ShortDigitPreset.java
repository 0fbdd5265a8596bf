/*
 * Runs the LinearSymbology defaults, then sets the sample code text "012345". Writing it last
 * means this text stands over anything the parent steps set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class ShortDigitPreset extends LinearSymbology
{
  public ShortDigitPreset(BaseEncodeType encodeType)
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
    target.setCodeText("012345");
  }
}
