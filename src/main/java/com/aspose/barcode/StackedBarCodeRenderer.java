package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Internal class. Renders the stacked symbologies, whose encoders give one line of modules per
 * row: each row is the Y-dimension high.
 */
public abstract class StackedBarCodeRenderer extends BarCodeRenderer {
    protected StackedBarCodeRenderer(BarCodeBuilder builder, BarCodeSettings encoder) {
        super(builder, encoder);
    }

    @Override
    protected void calculateBarHeight() {
        getLayout().setBarHeight(TypeUtils.toInt32(Float.valueOf(UnitConverter.toPixels(getBuilder().getGraphicsUnit(),
                getBuilder().getResolution().getDpiY(), getBuilder().getyDimension()) + 0.5f), 13));
    }
}
