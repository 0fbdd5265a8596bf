/*
 * Fills in ITF-14 defaults in a fixed order after the base preset: a 13-digit default code text,
 * 32 mm bar height, 1.02 mm X dimension, a 4.8 mm ITF border thickness and a 12-point code text
 * font. Each step is an overridable method, so a subclass can change one setting and keep the rest
 * of the sequence.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Itf14 extends BaseBarcodePreset {

	public Itf14(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
		applyBarHeight(generator);
		applyXDimension(generator);
		applyOptions(generator);
		applyCodeTextFont(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("9876543210921");
	}

	@Override
	public void applyBarHeight(BarCodeGenerator generator) {
		generator.getBarHeight().setMillimeters(32f);
	}

	@Override
	public void applyXDimension(BarCodeGenerator generator) {
		generator.getXDimension().setMillimeters(1.02f);
	}

	@Override
	public void applyOptions(BarCodeGenerator generator) {
		generator.getITF().getBorderThickness().setMillimeters(4.8f);
	}

	@Override
	public void applyCodeTextFont(BarCodeGenerator generator) {
		generator.getCodeTextStyle().getFont().getSize().setPoint(12.0f);
	}
}
