/*
 * Gives the DataBar Expanded Stacked type the DataBar defaults from its parent, then sets the
 * generator's 2D aspect ratio to 34, so the ratio step runs after the inherited default code text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.generation.BarCodeGenerator;

class DataBarExpandedStacked extends DataBarOmniDirectional {

	public DataBarExpandedStacked(BaseEncodeType symbology) {
		super(symbology);
	}

	@Override
	public void applyDefaults(BarCodeGenerator generator) {
		super.applyDefaults(generator);
		applyAspectRatio(generator);
	}

	@Override
	public void applyAspectRatio(BarCodeGenerator generator) {
		generator.getD2().setAspectRatio(34.0f);
	}
}
