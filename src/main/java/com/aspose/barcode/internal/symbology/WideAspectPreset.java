/*
 * Runs the MatrixSymbology defaults, then sets a 5 mm X-dimension, a 2D aspect ratio of 0.8660258
 * and a 12-point code text font. These steps come after super.applyDefaults, so they replace any
 * values the parent chain set for the same settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

public class WideAspectPreset extends MatrixSymbology
{
  public WideAspectPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyXDimension(target);
    applyAspectRatio(target);
    applyCodeTextFont(target);
  }

  @Override
  public void applyXDimension(BarCodeGenerator target) {
    target.getXDimension().setMillimeters(5.0F);
  }

  @Override
  public void applyAspectRatio(BarCodeGenerator target) {
    target.getD2().setAspectRatio(0.8660258F);
  }

  @Override
  public void applyCodeTextFont(BarCodeGenerator target) {
    target.getCodeTextStyle().getFont().getSize().setPoint(12.0F);
  }
}
