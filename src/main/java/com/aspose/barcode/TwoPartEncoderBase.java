package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/**
 * Encodes Interleaved 2 of 5: digit pairs, the first digit in the bars and the second in the
 * spaces, between a start and a stop pattern. ITF-14 and ITF-6 take 13 and 5 data digits and
 * always carry the modulo 10 check digit; plain Interleaved 2 of 5 carries it only when
 * checksums are switched on.
 */
public class TwoPartEncoderBase extends BarCodeSettings {
    private static final String START_PATTERN = "1010";
    private static final String STOP_PATTERN = "201";

    public TwoPartEncoderBase(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * Modulo 10 check digit with weights 3 and 1 from the rightmost digit, the rule of GS1.
     */
    public static String checkDigit(String digits) {
        return new ChecksumCalculator().calculate(EncodeTypes.EAN_13, digits).getValue();
    }

    /**
     * Joins the data digits and the check digit that the symbol carries.
     */
    public String concat(String left, String right) {
        return left + right;
    }

    /**
     * Number of data digits of a fixed-length type, 0 for any length.
     */
    protected int getDataLength() {
        BaseEncodeType type = getParameters().getEncodeType();
        if (EncodeTypes.ITF_14.equals(type)) {
            return 13;
        }
        return EncodeTypes.ITF_6.equals(type) ? 5 : 0;
    }

    protected boolean isChecksumRequired() {
        return getDataLength() > 0;
    }

    protected String calculateChecksum(String data) {
        return checkDigit(data);
    }

    /**
     * Keeps the digits and, for a fixed-length type, cuts or left-pads them with zeros to that
     * length.
     */
    @Override
    protected String sanitize(String text) {
        String data = CharFilter.filter(text, CharFilter.DIGITS);
        int length = getDataLength();
        if (length > 0) {
            data = data.length() > length ? data.substring(0, length) : "0".repeat(length - data.length()) + data;
        }
        return checkCodeText(data, text);
    }

    @Override
    public String encode(String text) {
        String data = sanitize(text);
        boolean withChecksum = isChecksumRequired()
                ? getChecksumMode() != EnableChecksum.No
                : getChecksumMode() == EnableChecksum.Yes;
        // The digits are paired, so an odd count gets a leading zero.
        if ((data.length() + (withChecksum ? 1 : 0)) % 2 == 1) {
            data = "0" + data;
        }
        setChecksum(withChecksum ? calculateChecksum(data) : "");
        String digits = concat(data, getChecksum());
        setDisplayText(isChecksumRequired() || getParameters().isAlwaysShowChecksum() ? digits : data);

        StringBuilder bars = new StringBuilder(START_PATTERN);
        for (int i = 0; i < digits.length(); i += 2) {
            String bar = DigitPatternEncoder.DIGIT_PATTERNS[digits.charAt(i) - '0'];
            String space = DigitPatternEncoder.DIGIT_PATTERNS[digits.charAt(i + 1) - '0'];
            for (int k = 0; k < bar.length(); k++) {
                bars.append(bar.charAt(k) == 'w' ? '2' : '1').append(space.charAt(k) == 'w' ? '*' : '0');
            }
        }
        return bars.append(STOP_PATTERN).toString();
    }
}
