/*
 * Gives GS1 QR and GS1 Data Matrix the matrix defaults, including the 1:1 aspect ratio, plus an
 * (01)-prefixed default code text set afterwards.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class GS1Matrix extends MatrixSymbology {

	public GS1Matrix(BaseEncodeType symbology) {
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
