/*
 * EAN-8 takes every EAN-13 size default and then sets a seven-digit default code text. It runs
 * after the parent, so the EAN-8 text is what remains.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Ean8 extends Ean13 {

	public Ean8(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("9638507");
	}
}
