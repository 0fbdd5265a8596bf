/*
 * Base for presets that write sample defaults into a BarCodeGenerator. applyPreset asks
 * SymbologyFactory for the preset matching an encode type and runs its applyDefaults. The base
 * applyDefaults sets only the sample text "0123456789". Every other apply hook is empty here, and
 * subclasses override the hooks and call them from their own applyDefaults. Because applyDefaults
 * calls applyDefaultText through normal dispatch, a subclass's text override already runs inside
 * this base step.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

public abstract class BaseBarcodePreset
{
  private BaseEncodeType encodeType;

  protected BaseBarcodePreset(BaseEncodeType encodeType)
  {
    this.encodeType = encodeType;
  }

  public void applyDefaults(BarCodeGenerator target) {
    applyDefaultText(target);
  }

  public void applyDefaultText(BarCodeGenerator target) {
    target.setCodeText("0123456789");
  }

  public void applyBarHeight(BarCodeGenerator target)
  {
  }

  public void applyXDimension(BarCodeGenerator target)
  {
  }

  public void applyAspectRatio(BarCodeGenerator target)
  {
  }

  public void applyOptions(BarCodeGenerator target)
  {
  }

  public void applyWideNarrowRatio(BarCodeGenerator target)
  {
  }

  public void applyCodeTextFont(BarCodeGenerator target)
  {
  }

  public void applyPostalShortBarHeight(BarCodeGenerator target)
  {
  }

  public static void applyPreset(BarCodeGenerator target, BaseEncodeType encodeType)
  {
    // The factory result is dereferenced at once, so it must be non-null for every encode type
    // passed in.
    BaseBarcodePreset bbp = SymbologyFactory.createSymbology(encodeType);
    bbp.applyDefaults(target);
  }
}
