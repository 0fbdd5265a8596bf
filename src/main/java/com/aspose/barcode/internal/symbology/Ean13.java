/*
 * Applies EAN-13 print sizes after the base preset defaults: bar height 22.85 mm, X dimension 0.33
 * mm and an 8-point code text font. The EAN-8, ISBN, ISMN and ISSN presets inherit these sizes,
 * and each supplies its own default text through applyDefaultText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Ean13 extends BaseBarcodePreset {

	public Ean13(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyBarHeight(generator);
		applyXDimension(generator);
		applyBarHeight(generator);
		applyCodeTextFont(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("590123412345");
	}

	@Override
	public void applyBarHeight(BarCodeGenerator generator) {
		generator.getBarHeight().setMillimeters(22.85f);
	}

	@Override
	public void applyXDimension(BarCodeGenerator generator) {
		generator.getXDimension().setMillimeters(0.33f);
	}

	@Override
	public void applyCodeTextFont(BarCodeGenerator generator) {
		generator.getCodeTextStyle().getFont().getSize().setPoint(8.0f);
	}
}
