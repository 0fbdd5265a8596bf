/*
 * ISBN keeps all EAN-13 sizing and sets a 12-digit default code text beginning with 978 once the
 * EAN-13 defaults have run.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Isbn extends Ean13 {

	public Isbn(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("978012345678");
	}
}
