/*
 * Encodes a digit string as a pair-interleaved bar string. The text is filtered and capped at 11
 * characters (13 for ExtendedDigitEncoder), then padded and given a checksum so the digit count is
 * even. Each digit pair is merged into one pattern and the result is wrapped in start and stop
 * patterns. encode also stores the checksum and a grouped display text through setChecksum and
 * setDisplayText, and formatText is the hook a subclass overrides to change that grouping.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Encodes digits as interleaved wide/narrow patterns.
 */
public class DigitPatternEncoder extends BarCodeSettings {
    /**
     * Indexed by digit value; each entry has five narrow/wide marks, exactly two of them wide.
     */
    static final String[] DIGIT_PATTERNS = { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };
    private static final String START_PATTERN = "1010";
    private static final String STOP_PATTERN = "201";

    public DigitPatternEncoder(com.aspose.barcode.internal.parameters.EncoderParameters p) {
        super(p);
    }

    /**
     * Filters the text and limits its length.
     */
    @Override
    protected String normalizeText(String plainText) {
        // The cap depends on the runtime class, so ExtendedDigitEncoder inherits this method and
        // still gets 13.
        int length = 11;
        if (this instanceof ExtendedDigitEncoder) {
            length += 2;
        }

        String newText = com.aspose.barcode.internal.tables.BarcodeTables.filterText(plainText, com.aspose.barcode.internal.tables.BarcodeTables.ALLOWED_CHARS, length);
        // A text changed by filtering throws only when the parameters ask for it; otherwise the
        // filtered text is encoded without notice.
        if (!StringHelper.areEqual(newText, plainText) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }

        return newText;
    }

    /**
     * Encodes plain text as the String with bars and spaces.
     * @param plainText original text
     * @return encoded text
     */
    @Override
    public String encode(String plainText) {
        String resultText = normalizeText(plainText);

        // Add a pad zero at end if the length is even.
        boolean padded = false;
        // Even input gets a pad zero so that a one-digit checksum makes it even again. For
        // example, "1234" becomes "12340", and with a checksum of 5 it becomes "123405".
        if (resultText.length() % 2 == 0) {
            resultText += '0';
            padded = true;
        }

        if (getChecksumMode() == 0 || getChecksumMode() == 1) {
            com.aspose.barcode.internal.checksum.ChecksumCalculator checksumGen = new com.aspose.barcode.internal.checksum.ChecksumCalculator();
            com.aspose.barcode.internal.checksum.ChecksumResult checkSum = checksumGen.calculate(getParameters().getEncodeType(), resultText);
            if (checkSum != null) {
                String checkSumValue = checkSum.getValue();
                if (checkSumValue != null) {
                    setChecksum(checkSumValue);
                    resultText += checkSumValue;
                }
            }
        }

        // Without a checksum the digit count must still be even for pairing.
        if (resultText.length() % 2 != 0) {
            // Restores an even length when no checksum was added. Padded text drops its pad
            // ("12340" back to "1234"), and odd unpadded text gains a zero ("123" becomes "1230").
            resultText = padded ? resultText.substring(0, resultText.length() - 1) : resultText + '0';
        }

        // The display text comes from the final digits, pad and checksum included, before any bars
        // are built.
        setDisplayText(formatText(resultText));

        String barString = "";
        // Steps two digits at a time, which relies on the even length ensured above.
        for (int index = 0; index < resultText.length(); index += 2) {
            char charFirst = resultText.charAt(index);
            char charSecond = resultText.charAt(index + 1);

            // Each pair becomes a number from 0 to 99 for getPattern; for example, '1' then '2'
            // gives 12.
            barString += com.aspose.barcode.internal.tables.BarcodeTables.toBarPattern(getPattern(10 * (charFirst - '0') + (charSecond - '0')));
        }

        // The start pattern is placed before, and the stop pattern after, the already converted
        // pair patterns.
        barString = StringHelper.concat(new String[] { START_PATTERN, barString });
        return StringHelper.concat(new String[] { barString, STOP_PATTERN });
    }

    protected String formatText(String plainText) {
        // Only a 12-character result is grouped, so "123456789012" becomes "12.345 678.901 2"; any
        // other length is returned unchanged.
        if (plainText.length() != 12) {
            return plainText;
        }

        TextBuilder stringText = new TextBuilder(plainText.length() + 4);

        // 00.000 000.000C
        stringText.append(StringHelper.substring(plainText, 0, 2));
        stringText.appendChar('.');
        stringText.append(StringHelper.substring(plainText, 2, 3));
        stringText.appendChar(' ');
        stringText.append(StringHelper.substring(plainText, 5, 3));
        stringText.appendChar('.');
        stringText.append(StringHelper.substring(plainText, 8, 3));
        stringText.appendChar(' ');

        stringText.appendChar(plainText.charAt(11));

        return stringText.toString();
    }

    /**
     * Returns the interleaved code pattern for 2 digits.
     */
    private String getPattern(int digit) {
        String bars = "";
        // Alternates the marks of the two digits' patterns. For 12, "wnnnw" and "nwnnw" give
        // "wnnwnnnnww".
        String firstCode = DIGIT_PATTERNS[digit / 10];
        String secondCode = DIGIT_PATTERNS[digit % 10];
        for (int i = 0; i < firstCode.length(); i++) {
            bars = StringHelper.concatValues(new Object[] { bars, firstCode.charAt(i), secondCode.charAt(i) });
        }

        return bars;
    }
}
