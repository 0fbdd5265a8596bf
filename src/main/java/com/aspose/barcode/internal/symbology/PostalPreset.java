/*
 * Sets defaults in millimetres: text "1139546554", bar height 5.8 and X-dimension 0.6, then a
 * short bar height derived from the bar height. The short-bar step reads the bar height back, so
 * it must run after applyBarHeight. A subclass that overrides applyBarHeight gets a short bar
 * derived from its own height.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class PostalPreset extends BaseBarcodePreset
{
  public PostalPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyBarHeight(target);
    applyXDimension(target);
    applyPostalShortBarHeight(target);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("1139546554");
  }

  @Override
  public void applyBarHeight(BarCodeGenerator target) {
    target.getBarHeight().setMillimeters(5.8F);
  }

  @Override
  public void applyXDimension(BarCodeGenerator target) {
    target.getXDimension().setMillimeters(0.6F);
  }

  @Override
  public void applyPostalShortBarHeight(BarCodeGenerator target) {
    // Dividing by 1.5873015 is about the same as multiplying by 0.63. A 5.8 mm bar therefore gives
    // roughly 3.65 mm.
    target.getPostalShortBarHeight().setMillimeters(target.getBarHeight().getMillimeters() / 1.5873015F);
  }
}
