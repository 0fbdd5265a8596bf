package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.tables.BarcodeTables;

/**
 * Encodes EAN-8: four digits in left-hand (A) patterns and three digits plus the check digit in
 * right-hand patterns, between guard patterns.
 */
public class Ean8Encoder extends BarCodeSettings {
    public Ean8Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * Filters the text and limits it to 7 characters; the 8th digit is the checksum.
     */
    @Override
    protected String normalizeText(String plainText) {
        return checkCodeText(BarcodeTables.filterText(plainText, BarcodeTables.ALLOWED_CHARS, 7), plainText);
    }

    @Override
    public String encode(String plainText) {
        String text = normalizeText(plainText);
        // Short input is padded with trailing zeros, as EAN-13 does.
        StringBuilder digits = new StringBuilder(text);
        while (digits.length() < 7) {
            digits.append('0');
        }

        StringBuilder result = new StringBuilder(BarcodeTables.GUARD_PATTERN);
        for (int i = 0; i < 4; i++) {
            result.append(BarcodeTables.LEFT_A_PATTERNS[digits.charAt(i) - '0']);
        }
        result.append(BarcodeTables.CENTER_PATTERN);
        for (int i = 4; i < 7; i++) {
            result.append(BarcodeTables.RIGHT_PATTERNS[digits.charAt(i) - '0']);
        }

        if (getChecksumMode() == EnableChecksum.No) {
            if (ChecksumCalculator.requiresChecksum(getParameters().getEncodeType())) {
                throw new BarCodeException("Unable to use " + getParameters().getEncodeType() + " symbology without checksum.");
            }
        } else {
            ChecksumResult checkSum = new ChecksumCalculator().calculate(getParameters().getEncodeType(), digits.toString());
            if (checkSum != null && checkSum.getValue() != null) {
                setChecksum(checkSum.getValue());
                result.append(BarcodeTables.RIGHT_PATTERNS[getChecksum().charAt(0) - '0']);
            }
        }
        result.append(BarcodeTables.GUARD_PATTERN);
        setDisplayText(digits + getChecksum());
        return result.toString();
    }
}
