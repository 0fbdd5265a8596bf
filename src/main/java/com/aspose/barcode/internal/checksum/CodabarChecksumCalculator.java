package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.CodabarEncoder;

/**
 * Codabar check character of a text framed by its start and stop symbols.
 */
public class CodabarChecksumCalculator extends ChecksumCalculator {
    private final String framedText;
    private final int mode;

    /**
     * @param framedText start symbol, data and stop symbol
     * @param mode       a {@link CodabarChecksumMode} value
     */
    public CodabarChecksumCalculator(String framedText, int mode) {
        this.framedText = framedText;
        this.mode = mode;
    }

    /**
     * Mod 16: the character whose value brings the sum of all values, start and stop included,
     * to a multiple of 16. Mod 10: the Luhn digit of the data digits.
     */
    @Override
    public String calculate() {
        int sum = 0;
        if (mode == CodabarChecksumMode.Mod16) {
            for (int i = 0; i < framedText.length(); i++) {
                sum += CodabarEncoder.charToIndex(framedText.charAt(i));
            }
            return String.valueOf(CodabarEncoder.indexToChar((16 - sum % 16) % 16));
        }
        int weight = 2;
        for (int i = framedText.length() - 1; i >= 0; i--) {
            char c = framedText.charAt(i);
            if (c >= '0' && c <= '9') {
                int product = (c - '0') * weight;
                sum += product / 10 + product % 10;
                weight = 3 - weight;
            }
        }
        return String.valueOf((10 - sum % 10) % 10);
    }
}
