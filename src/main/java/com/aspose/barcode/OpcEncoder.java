package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Optical Product Code: nine digits and a Luhn check digit, as Interleaved 2 of 5.
 */
public class OpcEncoder extends TwoPartEncoderBase {
    public OpcEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    protected int getDataLength() {
        return 9;
    }

    /**
     * Luhn: from the rightmost digit every other digit is doubled and the digits of all products
     * are summed.
     */
    @Override
    protected String calculateChecksum(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            int value = data.charAt(i) - '0';
            if ((data.length() - i) % 2 == 1) {
                value *= 2;
            }
            sum += value / 10 + value % 10;
        }
        return String.valueOf((10 - sum % 10) % 10);
    }
}
