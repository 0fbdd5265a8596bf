/*
 * Sets an 11-digit default code text after the TallBarPreset defaults run. The call to
 * applyDefaultText dispatches dynamically, so a subclass override replaces this text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DeutschePostIdentcode extends TallBarPreset {

	public DeutschePostIdentcode(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("01234567890");
	}
}
