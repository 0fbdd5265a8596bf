/*
 * Sets a default code text holding two parenthesized GS1 application identifiers, applied after
 * the TallBarTextPreset defaults; Ean14 overrides this text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class GS1Code128 extends TallBarTextPreset {

	public GS1Code128(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("(01)95012345678903(3103)000123");
	}
}
