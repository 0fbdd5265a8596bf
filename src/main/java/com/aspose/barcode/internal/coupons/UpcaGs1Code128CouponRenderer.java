package com.aspose.barcode.internal.coupons;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeFactory;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.Gs1Code128Encoder;
import com.aspose.barcode.UpcAWithCaption;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Renders a UPC-A coupon: the UPC-A symbol for the text before the first '(' and, after the
 * supplement space, a GS1-128 symbol for the rest.
 */
public class UpcaGs1Code128CouponRenderer extends UpcAWithCaption {
    private final BarCodeSettings supplementEncoder;

    public UpcaGs1Code128CouponRenderer(BarCodeBuilder builder, EncoderParameters parameters) {
        this(builder, parameters, EncodeTypes.GS_1_CODE_128);
    }

    /**
     * @param supplementType symbology of the GS1 part, set on parameters of its own
     */
    protected UpcaGs1Code128CouponRenderer(BarCodeBuilder builder, EncoderParameters parameters, com.aspose.barcode.BaseEncodeType supplementType) {
        super(builder, parameters);
        EncoderParameters supplementParameters = BarCodeFactory.createParameters(builder);
        supplementParameters.setEncodeType(supplementType);
        supplementEncoder = createSupplementEncoder(supplementParameters);
    }

    protected BarCodeSettings createSupplementEncoder(EncoderParameters parameters) {
        return new Gs1Code128Encoder(parameters);
    }

    @Override
    public String encodeText(String text) {
        int separator = text.indexOf('(');
        if (separator == -1) {
            throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
        }
        String upca = super.encodeText(text.substring(0, separator));
        String supplement = supplementEncoder.encode(text.substring(separator));
        int spaceModules = Math.round(getLayout().getSupplementSpace() / getLayout().getModuleWidth());
        return upca + "0".repeat(Math.max(1, spaceModules)) + placeSupplement(supplement);
    }

    /**
     * The encoded data of the GS1 part as it follows the UPC-A bars in one row.
     */
    protected String placeSupplement(String supplement) {
        return supplement;
    }
}
