/*
 * Applies the base defaults, whose applyDefaultText writes "0123456789", then sets the 2D aspect
 * ratio to 10 through getD2().
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class AspectTenPreset extends BaseBarcodePreset
{
  public AspectTenPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyAspectRatio(target);
  }

  @Override
  public void applyAspectRatio(BarCodeGenerator target) {
    target.getD2().setAspectRatio(10.0F);
  }
}
