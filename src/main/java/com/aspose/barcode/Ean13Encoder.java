/*
 * Turns up to 12 digits into an EAN-13 module string. It emits a guard, six left digits coded with
 * A or B patterns chosen by the first digit, the center, the right digits, an optional checksum
 * symbol and a closing guard. It stores the checksum and sets the display text to the 12 digits
 * followed by the stored checksum.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public class Ean13Encoder extends BarCodeSettings {
    public Ean13Encoder(com.aspose.barcode.internal.parameters.EncoderParameters p) {
        super(p);
    }

    /**
     * Filters the text and limits it to 12 characters.
     */
    @Override
    protected String normalizeText(String plainText) {
        // Keeps at most 12 allowed characters. Unless the parameters request an exception, a
        // changed text is used without notice.
        String newText = com.aspose.barcode.internal.tables.BarcodeTables.filterText(plainText, com.aspose.barcode.internal.tables.BarcodeTables.ALLOWED_CHARS, 12);
        if (!StringHelper.areEqual(newText, plainText) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }

        return newText;
    }

    @Override
    public String encode(String plainText) {
        String result = "";
        String resultText = normalizeText(plainText);

        int textLength = resultText.length();
        if (textLength > 12) {
            resultText = StringHelper.substring(resultText, 0, 12);
        } else {
            // Short input is right-padded with zeros, so "590123" becomes "590123000000".
            while (resultText.length() < 12) {
                resultText += '0';
            }
        }

        result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.GUARD_PATTERN });

        String parityCode = "";

        // Left digit.
        char digit = resultText.charAt(0);
        // The first digit gets no bars of its own; it chooses set A or set B for each of the next
        // six digits. For "590123000000", '5' gives "ABBAAB", so 9 uses A, 0 uses B, 1 uses B, 2
        // uses A, 3 uses A and 0 uses B.
        switch (digit) {
        case '0':
            parityCode = "AAAAAA";
            break;

        case '1':
            parityCode = "AABABB";
            break;

        case '2':
            parityCode = "AABBAB";
            break;

        case '3':
            parityCode = "AABBBA";
            break;

        case '4':
            parityCode = "ABAABB";
            break;

        case '5':
            parityCode = "ABBAAB";
            break;

        case '6':
            parityCode = "ABBBAA";
            break;

        case '7':
            parityCode = "ABABAB";
            break;

        case '8':
            parityCode = "ABABBA";
            break;

        case '9':
            parityCode = "ABBABA";
            break;
        }

        // Left block.
        for (int i = 1; i < 7; ++i) {
            if (parityCode.charAt(i - 1) == 'A') {
                result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.LEFT_A_PATTERNS[resultText.charAt(i) - '0'] });
            } else if (parityCode.charAt(i - 1) == 'B') {
                result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.LEFT_B_PATTERNS[resultText.charAt(i) - '0'] });
            }

        }

        result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.CENTER_PATTERN });

        // Right block.
        for (int i = 7; i < 12; ++i) {
            result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.RIGHT_PATTERNS[resultText.charAt(i) - '0'] });
        }

        // Mode 2 fails only for symbologies that require a checksum; otherwise no check symbol is
        // added and the right block holds five digits.
        if (getChecksumMode() == 2) {
            if (com.aspose.barcode.internal.checksum.ChecksumCalculator.requiresChecksum(getParameters().getEncodeType())) {
                throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[] { getParameters().getEncodeType() }));
            }
        } else if (getChecksumMode() == 0 || getChecksumMode() == 1) {
            com.aspose.barcode.internal.checksum.ChecksumCalculator checksumGen = new com.aspose.barcode.internal.checksum.ChecksumCalculator();
            com.aspose.barcode.internal.checksum.ChecksumResult checkSum = checksumGen.calculate(getParameters().getEncodeType(), resultText);
            if (checkSum != null) {
                String checkSumValue = checkSum.getValue();
                if (checkSumValue != null) {
                    setChecksum(checkSumValue);
                    // Only the first character of the checksum value is encoded.
                    result = result + com.aspose.barcode.internal.tables.BarcodeTables.RIGHT_PATTERNS[checkSumValue.charAt(0) - '0'];
                }
            }
        }

        result = StringHelper.concat(new String[] { result, com.aspose.barcode.internal.tables.BarcodeTables.GUARD_PATTERN });

        setDisplayText(resultText + getChecksum());

        return result;
    }
}
