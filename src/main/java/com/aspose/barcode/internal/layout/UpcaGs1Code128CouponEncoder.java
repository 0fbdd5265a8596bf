/*
 * Splits UPC-A coupon input at the first '(' into a UPC-A main symbol and a GS1 Code 128
 * supplement drawn beside it, passing the supplement text through unformatted.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarCodeGenerator;

public class UpcaGs1Code128CouponEncoder extends UpcaEncoder {

    public UpcaGs1Code128CouponEncoder(BarCodeGenerator generator, BarCodeSettings renderer, BarCodeSettings supplementRenderer) {
        super(generator, renderer, supplementRenderer);
        supplementSpace = generator.getSupplement().getSpace().getPixels();
    }

    @Override
    String encodeText(String rawText) {
        int indexSep = rawText.indexOf('(');
        if (indexSep == -1) {
            throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
        }

        String mainText = rawText.substring(0, indexSep);
        // The supplement keeps the '(' and all after it: "012345678905(8110)123" gives main
        // "012345678905" and supplement "(8110)123".
        setSupplementText(rawText.substring(indexSep, indexSep + rawText.length() - indexSep));

        // Set on every encode, so the supplement renderer uses GS1 Code 128 whatever encode type
        // it was built with.
        supplementRenderer.getParameters().setEncodeType(EncodeTypes.GS_1_CODE_128);
        return getRenderer().encode(mainText);
    }

    @Override
    protected String formatText(String supplementData) {
        return supplementData;
    }
}
