/*
 * Builds on the SevenDigitPreset chain, adding the sample text "514141100906(8102)03" and a
 * supplement gap sized from the X-dimension. applyDefaultText is overridden, so every inherited
 * text step that dispatches to it writes this text. The gap step reads the X-dimension, so it runs
 * after super.applyDefaults and sees any X-dimension the inherited steps set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

public class SupplementPreset extends SevenDigitPreset
{
  public SupplementPreset(BaseEncodeType encodeType)
  {
    super(encodeType);
  }

  @Override
  public void applyDefaults(BarCodeGenerator target)
  {
    super.applyDefaults(target);
    applyDefaultText(target);
    applySupplementSpace(target);
  }

  @Override
  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("514141100906(8102)03");
  }

  // Supplement space is six X-dimensions, set in the X-dimension's own unit.
  public void applySupplementSpace(BarCodeGenerator target)
  {
    // Unit codes 2 to 6 select the matching pixel, point, inch, document or millimetre getter and
    // setter. For example, 0.33 mm under code 6 gives a 1.98 mm space. Any other code falls back
    // to pixels.
    switch (target.getXDimension().getGraphicsUnit())
    {
    case 2:
      target.getSupplement().getSpace().setPixels(target.getXDimension().getPixels() * 6.0F);
      break;
    case 3:
      target.getSupplement().getSpace().setPoint(target.getXDimension().getPoint() * 6.0F);
      break;
    case 4:
      target.getSupplement().getSpace().setInches(target.getXDimension().getInches() * 6.0F);
      break;
    case 5:
      target.getSupplement().getSpace().setDocument(target.getXDimension().getDocument() * 6.0F);
      break;
    case 6:
      target.getSupplement().getSpace().setMillimeters(target.getXDimension().getMillimeters() * 6.0F);
      break;
    default:
      target.getSupplement().getSpace().setPixels(target.getXDimension().getPixels() * 6.0F);
    }
  }
}
