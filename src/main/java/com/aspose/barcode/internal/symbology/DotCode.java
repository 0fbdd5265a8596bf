/*
 * Sizes DotCode output on top of the matrix defaults. After the parent sets a 1:1 aspect ratio,
 * the X dimension is set to 4 mm and the code text font to 12 points.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

public class DotCode extends MatrixSymbology {

	public DotCode(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyXDimension(generator);
		applyCodeTextFont(generator);
	}

	@Override
	public void applyXDimension(BarCodeGenerator generator) {
		generator.getXDimension().setMillimeters(4.0f);
	}

	@Override
	public void applyCodeTextFont(BarCodeGenerator generator) {
		generator.getCodeTextStyle().getFont().getSize().setPoint(12.0f);
	}
}
