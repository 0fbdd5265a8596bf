package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

import uk.org.okapibarcode.backend.Code2Of5;

/**
 * Encodes Matrix 2 of 5, with the modulo 10 check digit when checksums are switched on.
 */
public class Matrix2of5Encoder extends BarCodeSettings {
    public Matrix2of5Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        return encodeDigits(Code2Of5.ToFMode.MATRIX, sanitize(text));
    }

    /**
     * Adds the check digit as the parameters ask and encodes the digits in the given 2 of 5 mode.
     */
    protected String encodeDigits(Code2Of5.ToFMode mode, String data) {
        setChecksum(getChecksumMode() == EnableChecksum.Yes ? TwoPartEncoderBase.checkDigit(data) : "");
        String digits = data + getChecksum();
        setDisplayText(getParameters().isAlwaysShowChecksum() ? digits : data);
        Code2Of5 symbol = new Code2Of5(mode);
        symbol.setModuleWidthRatio(2);
        return SymbolPatterns.wideNarrow(SymbolPatterns.encode(symbol, digits));
    }
}
