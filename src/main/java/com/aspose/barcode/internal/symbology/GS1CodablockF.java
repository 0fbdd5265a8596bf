/*
 * Adds an (01)-prefixed default code text to the AspectTenPreset defaults, the same base used for
 * plain Codablock F, and runs after the parent's settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class GS1CodablockF extends AspectTenPreset {

	public GS1CodablockF(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("(01)12345678901234");
	}
}
