/*
 * Runs SupplementPreset's defaults, including the six-X-dimension supplement gap, then sets the 2D
 * aspect ratio to 34 through getD2().
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

public class SupplementWidePreset extends SupplementPreset
{
  public SupplementWidePreset(BaseEncodeType encodeType)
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
    target.getD2().setAspectRatio(34.0F);
  }
}
