/*
 * Reuses AspectThreePreset's sequence. Because applyAspectRatio is overridden, both the inherited
 * call and the call here set the ratio to 2, never 3.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class AspectTwoPreset extends AspectThreePreset
{
  public AspectTwoPreset(BaseEncodeType encodeType)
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
    target.getD2().setAspectRatio(2.0F);
  }
}
