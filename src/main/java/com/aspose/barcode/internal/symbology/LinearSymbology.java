/*
 * Base for the one-dimensional presets. After the base preset defaults it runs applyBarHeight,
 * which sets a quarter-inch bar height, and then applyXDimension; the DataBar presets extend this
 * sequence.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class LinearSymbology extends BaseBarcodePreset {

	public LinearSymbology(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyBarHeight(generator);
		applyXDimension(generator);
	}

	@Override
	public void applyBarHeight(BarCodeGenerator generator) {
		generator.getBarHeight().setInches(0.25f);
	}

	@Override
	public void applyXDimension(BarCodeGenerator generator) {
		generator.getBarHeight().setMillimeters(15f);
	}

}
