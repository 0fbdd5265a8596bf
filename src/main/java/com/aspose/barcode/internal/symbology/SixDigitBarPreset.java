/*
 * Sets the sample text "123456", a 6 mm bar height and a 0.5 mm X-dimension, so a bar is 12
 * X-dimensions tall. The base step has already written this text once through the overridden
 * applyDefaultText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class SixDigitBarPreset extends BaseBarcodePreset
{
  public SixDigitBarPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyDefaultText(target);
    applyBarHeight(target);
    applyXDimension(target);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("123456");
  }

  @Override
  public void applyBarHeight(BarCodeGenerator target) {
    target.getBarHeight().setMillimeters(6.0F);
  }

  @Override
  public void applyXDimension(BarCodeGenerator target) {
    target.getXDimension().setMillimeters(0.5F);
  }
}
