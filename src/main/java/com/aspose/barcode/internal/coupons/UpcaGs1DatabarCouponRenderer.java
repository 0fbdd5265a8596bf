package com.aspose.barcode.internal.coupons;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.DatabarExpandedEncoder;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders a UPC-A coupon whose GS1 part is a DataBar Expanded symbol, drawn in one row beside the
 * UPC-A bars.
 */
public class UpcaGs1DatabarCouponRenderer extends UpcaGs1Code128CouponRenderer {
    public UpcaGs1DatabarCouponRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        super(builder, parameters, EncodeTypes.DATABAR_EXPANDED);
    }

    @Override
    protected BarCodeSettings createSupplementEncoder(EncoderParameters parameters) {
        return new DatabarExpandedEncoder(parameters);
    }
}
