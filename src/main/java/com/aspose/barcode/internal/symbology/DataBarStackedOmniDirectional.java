/*
 * Gives the DataBar Stacked Omnidirectional type the DataBar defaults from its parent, then sets
 * the generator's 2D aspect ratio to 33, so the ratio step runs after the inherited default code
 * text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DataBarStackedOmniDirectional extends DataBarOmniDirectional {

	public DataBarStackedOmniDirectional(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyAspectRatio(generator);
	}

	@Override
	public void applyAspectRatio(BarCodeGenerator generator) {
		generator.getD2().setAspectRatio(33.0f);
	}
}
