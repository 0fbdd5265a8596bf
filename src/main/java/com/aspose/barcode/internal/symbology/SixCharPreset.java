/*
 * Keeps PostalPreset's bar height, X-dimension and short bar height, and replaces the sample text
 * with "012345". It is written in the inherited text step and again here.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class SixCharPreset extends PostalPreset
{
  public SixCharPreset(BaseEncodeType encodeType)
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
