/*
 * Sets the sample text "(00)00614141234567890", a 1.25-inch bar height and a 12-point code text
 * font. The text is written first inside the base step through the overridden applyDefaultText,
 * then again here. GtinPreset overrides only the text and keeps the height and font.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class SerialShippingPreset extends BaseBarcodePreset
{
  public SerialShippingPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyDefaultText(target);
    applyBarHeight(target);
    applyCodeTextFont(target);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("(00)00614141234567890");
  }

  @Override
  public void applyBarHeight(BarCodeGenerator target) {
    target.getBarHeight().setInches(1.25F);
  }

  @Override
  public void applyCodeTextFont(BarCodeGenerator target) {
    target.getCodeTextStyle().getFont().getSize().setPoint(12.0F);
  }
}
