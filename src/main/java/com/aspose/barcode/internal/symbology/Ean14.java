/*
 * Keeps the GS1 Code 128 defaults and swaps in an (01)-only default text. The parent's call
 * dispatches to this override, so the final text is this one.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Ean14 extends GS1Code128 {

	public Ean14(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("(01)12345678901231");
	}
}
