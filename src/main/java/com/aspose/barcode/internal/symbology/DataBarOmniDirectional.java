/*
 * Adds an (01)-prefixed default code text to the linear defaults. The parent's applyDefaults runs
 * first, then applyDefaultText, which dispatches dynamically, so a subclass override replaces this
 * text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DataBarOmniDirectional extends LinearSymbology {

	public DataBarOmniDirectional(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyDefaultText(generator);
	}

	@Override
	public void applyDefaultText(BarCodeGenerator generator) {
		generator.setCodeText("(01)1234567890123");
	}
}
