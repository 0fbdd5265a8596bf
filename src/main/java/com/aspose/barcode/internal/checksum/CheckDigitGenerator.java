package com.aspose.barcode.internal.checksum;

/**
 * The GS1 modulo 10 check digit of a digit string: weights 3 and 1 alternate from the rightmost
 * digit.
 */
public class CheckDigitGenerator {
    private final String digits;

    public CheckDigitGenerator(String digits) {
        this.digits = digits;
    }

    public String generate() {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? 3 * digit : digit;
        }
        return String.valueOf((10 - sum % 10) % 10);
    }
}
