/*
 * Base for square 2D presets: after the base defaults it sets the generator's 2D aspect ratio to
 * 1. DotCode and GS1Matrix build on this and add more settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class MatrixSymbology extends BaseBarcodePreset {

	public MatrixSymbology(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyAspectRatio(generator);
	}

	@Override
	public void applyAspectRatio(BarCodeGenerator generator) {
		generator.getD2().setAspectRatio(1.0f);
	}
}
