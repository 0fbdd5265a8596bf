/*
 * Sets defaults in inches: bar height 2, X-dimension 0.08, wide-to-narrow ratio 2.5, text "Patch
 * I" and a 12-point font. The bar is therefore 25 X-dimensions tall (2 / 0.08). The base step has
 * already written the text once through the overridden applyDefaultText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class PatchPreset extends BaseBarcodePreset
{
  public PatchPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyBarHeight(target);
    applyXDimension(target);
    applyWideNarrowRatio(target);
    applyDefaultText(target);
    applyCodeTextFont(target);
  }

  @Override
  public void applyBarHeight(BarCodeGenerator target) {
    target.getBarHeight().setInches(2.0F);
  }

  @Override
  public void applyXDimension(BarCodeGenerator target) {
    target.getXDimension().setInches(0.08F);
  }

  @Override
  public void applyWideNarrowRatio(BarCodeGenerator target) {
    target.setWideNarrowRatio(2.5F);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("Patch I");
  }

  @Override
  public void applyCodeTextFont(BarCodeGenerator target) {
    target.getCodeTextStyle().getFont().getSize().setPoint(12.0F);
  }
}
