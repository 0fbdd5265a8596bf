package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.Code3Of9;

/**
 * Encodes the seven-digit Pharmazentralnummer: Code 39 of "-", six digits and their check digit
 * (weights 2 to 7, modulo 11), as the PZN decoder reads it. The display text is "PZN-" and the
 * seven digits.
 */
public class PznEncoder extends BarCodeSettings {
    public PznEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        String digits = sanitize(text);
        digits = "0".repeat(Math.max(0, 6 - digits.length())) + digits;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += (digits.charAt(i) - '0') * (i + 2);
        }
        if (digits.length() != 6 || sum % 11 == 10) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        setChecksum(String.valueOf(sum % 11));
        setDisplayText("PZN-" + digits + getChecksum());
        return SymbolPatterns.wideNarrow(SymbolPatterns.encode(new Code3Of9(), "-" + digits + getChecksum()));
    }
}
