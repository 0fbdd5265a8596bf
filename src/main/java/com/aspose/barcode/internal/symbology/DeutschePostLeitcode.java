/*
 * Reuses the Identcode defaults with a 13-digit code text. The inherited applyDefaults already
 * reaches this override, and the extra call here sets the same value again.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DeutschePostLeitcode extends DeutschePostIdentcode {

	public DeutschePostLeitcode(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("0123456789012");
	}
}
