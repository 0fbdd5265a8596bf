/*
 * Sizes four-state barcodes drawn with DutchKixEncoder or, through the protected constructor, with
 * a subclass's own encoder. Each method converts a builder measurement to millimetres at the
 * builder's DPI, enforces a minimum, and stores a pixel value in the layout.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.parameters.EncoderParameters;

public class Rm4SccLayout extends BarCodeRenderer {
    public Rm4SccLayout(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, new DutchKixEncoder(parameters));
    }

    /**
     * For the four-state symbologies that share these metrics but have their own encoder.
     */
    protected Rm4SccLayout(BarCodeBuilder builder, BarCodeSettings encoder) {
        super(builder, encoder);
    }

    /**
     * Calculates the module width in pixels.
     */
    @Override
    protected void calculateModuleWidth() {
        float xDimensionInMillimeters = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        int width = 6;
        // An x-dimension below 0.38 mm is replaced by 0.55 mm, not by 0.38 mm.
        if (xDimensionInMillimeters < 0.38f) {
            getLayout().setModuleWidth(TypeUtils.changeType(UnitConverter.toPixels(width, getBuilder().getResolution().getDpiX(), 0.55f) + 0.5, 14));
        } else {
            getLayout().setModuleWidth(TypeUtils.changeType(UnitConverter.toPixels(width, getBuilder().getResolution().getDpiX(), xDimensionInMillimeters) + 0.5, 14));
        }
    }

    /**
     * Calculates the bar height in pixels.
     */
    @Override
    protected void calculateBarHeight() {
        // The requested height is divided by three before the check below, so 15 mm becomes 5 mm
        // and passes the 4.22 mm minimum, while 12 mm becomes 4 mm and is replaced by 5.03 mm.
        float barHeightInMillimeters = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()) * (1.0f / 3.0f);
        int height = 6;
        if (barHeightInMillimeters < 4.22f) {
            getLayout().setBarHeight(TypeUtils.changeType(UnitConverter.toPixels(height, getBuilder().getResolution().getDpiY(), 5.03f) + 0.5, 14));
        } else {
            getLayout().setBarHeight(TypeUtils.changeType(UnitConverter.toPixels(height, getBuilder().getResolution().getDpiY(), barHeightInMillimeters) + 0.5, 14));
        }
        // Reads the bar height stored just above, so it must come after that call; the offset is
        // the height minus its 3.15/5.03 share, about 37 percent of the height.
        getLayout().setBarOffset(getLayout().getBarHeight() - TypeUtils.changeType(getLayout().getBarHeight() * 3.15f / 5.03f + 0.5, 14));
    }

}
