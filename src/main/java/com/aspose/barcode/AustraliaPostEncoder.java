package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.AustraliaPost;

/**
 * Encodes the Australia Post four-state customer barcode from the delivery point identifier
 * (8 digits) and the customer information. A leading format control code (11, 45, 59, 62, 87,
 * 92) chooses the barcode type; the served encoder derives it from the length otherwise.
 */
public class AustraliaPostEncoder extends BarCodeSettings {
    public AustraliaPostEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        AustraliaPost symbol = new AustraliaPost();
        String data = text;
        if (text.length() > 8 && "11 45 59 62 87 92".contains(text.substring(0, 2))
                && "8 13 16 18 23".contains(String.valueOf(text.length() - 2))) {
            String fcc = text.substring(0, 2);
            symbol.setMode(fcc.equals("45") ? AustraliaPost.Mode.REPLY
                    : fcc.equals("87") ? AustraliaPost.Mode.ROUTE
                    : fcc.equals("92") ? AustraliaPost.Mode.REDIRECT
                    : AustraliaPost.Mode.POST);
            data = text.substring(2);
        }
        return SymbolPatterns.fourState(SymbolPatterns.encode(symbol, data));
    }
}
