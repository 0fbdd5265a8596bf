/*
 * Sets a 32 mm bar height and a 12-point code text font on top of the base defaults. Those
 * defaults write "0123456789" unless a subclass such as NineDigitPreset overrides
 * applyDefaultText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class TallBarPreset extends BaseBarcodePreset
{
  public TallBarPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyBarHeight(target);
    applyCodeTextFont(target);
  }

  @Override
  public void applyBarHeight(BarCodeGenerator target) {
    target.getBarHeight().setMillimeters(32.0F);
  }

  @Override
  public void applyCodeTextFont(BarCodeGenerator target) {
    target.getCodeTextStyle().getFont().getSize().setPoint(12.0F);
  }
}
