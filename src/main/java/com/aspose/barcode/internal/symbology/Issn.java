/*
 * ISSN keeps all EAN-13 sizing and sets a 12-digit default code text beginning with 977 once the
 * EAN-13 defaults have run.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class Issn extends Ean13 {

	public Issn(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("977012345678");
	}
}
