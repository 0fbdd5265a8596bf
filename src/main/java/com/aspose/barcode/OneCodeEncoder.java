package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.UspsOneCode;

/**
 * Encodes the USPS Intelligent Mail (OneCode) barcode: a 20-digit tracking code followed by a
 * routing code of 0, 5, 9 or 11 digits. The display text groups the digits.
 */
public class OneCodeEncoder extends BarCodeSettings {
    public OneCodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        // The served encoder takes the routing code after a dash.
        if (data.length() > 20) {
            data = data.substring(0, 20) + "-" + data.substring(20);
        }
        UspsOneCode symbol = SymbolPatterns.encode(new UspsOneCode(), data);
        setDisplayText(symbol.getHumanReadableText());
        return SymbolPatterns.fourState(symbol);
    }
}
