package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/**
 * Encodes Standard (Industrial) 2 of 5: every digit is five bars, two of them wide, each followed
 * by a narrow space, between the start and stop patterns. The modulo 10 check digit is added when
 * checksums are switched on.
 */
public class PatternEncoderBase extends BarCodeSettings {
    public PatternEncoderBase(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * Wide bar, wide bar, narrow bar, each followed by a narrow space.
     */
    public String getStartPattern() {
        return "202010";
    }

    /**
     * Wide bar, narrow bar, wide bar.
     */
    public String getStopPattern() {
        return "20102";
    }

    @Override
    protected String sanitize(String text) {
        return filterCodeText(text, CharFilter.DIGITS);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        setChecksum(getChecksumMode() == EnableChecksum.Yes ? TwoPartEncoderBase.checkDigit(data) : "");
        String digits = data + getChecksum();
        setDisplayText(getParameters().isAlwaysShowChecksum() ? digits : data);

        StringBuilder bars = new StringBuilder(getStartPattern());
        for (char digit : digits.toCharArray()) {
            for (char element : DigitPatternEncoder.DIGIT_PATTERNS[digit - '0'].toCharArray()) {
                bars.append(element == 'w' ? "20" : "10");
            }
        }
        return bars.append(getStopPattern()).toString();
    }
}
