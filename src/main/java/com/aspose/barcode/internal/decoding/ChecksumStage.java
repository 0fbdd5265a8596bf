package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.collections.GenericList;

/**
 * The last step of a strategy: turns the symbol values of one read into the text of a decode type
 * and checks its check characters. Each stage is used by one worker; duplicate gives a fresh copy.
 */
public abstract class ChecksumStage {
    /**
     * Copies of all stages, one per worker.
     */
    public static GenericList<ChecksumStage> duplicateAll(GenericList<ChecksumStage> stages) {
        GenericList<ChecksumStage> copies = new GenericList<ChecksumStage>();
        for (int i = 0; i < stages.size(); i++) {
            copies.add(stages.get(i).duplicate());
        }
        return copies;
    }

    public abstract ChecksumStage duplicate();

    /**
     * @return the decoded text, or null when the values are no valid symbol of the stage's type
     */
    public abstract StageResult decode(Integer[] symbols, BaseDecodeType type, DecodeOptions options);

    /**
     * The digit pairs of an interleaved read as text; null when a value is no pair.
     */
    protected String buildText(Integer[] values) {
        StringBuilder text = new StringBuilder();
        for (Integer value : values) {
            if (value < 0 || value > 99) {
                return null;
            }
            text.append(value / 10).append(value % 10);
        }
        return text.toString();
    }

    /**
     * Splits the last checkLength characters off the text and compares them with the check
     * characters the type's rule gives for the rest.
     *
     * @return the data and check characters, or null when they do not match
     */
    protected ChecksumResult verifyChecksum(String text, SingleDecodeType type, int checkLength) {
        if (text == null || text.length() <= checkLength) {
            return null;
        }
        String data = text.substring(0, text.length() - checkLength);
        String check = text.substring(text.length() - checkLength);
        String expected = checkCharacters(type, data);
        if (expected == null || !expected.equals(check)) {
            return null;
        }
        ChecksumResult result = new ChecksumResult();
        result.data = data;
        result.checkDigit = check;
        result.checkLength = 3;
        return result;
    }

    /**
     * Check characters of the data under the type's rule; null for data the rule does not take.
     */
    private static String checkCharacters(SingleDecodeType type, String data) {
        if (!data.matches("[0-9]+")) {
            return null;
        }
        if (DecodeType.OPC.equals(type) || DecodeType.MSI.equals(type)) {
            // Luhn (MSI's modulo 10): every second digit from the right is doubled.
            int sum = 0;
            for (int i = 0; i < data.length(); i++) {
                int digit = data.charAt(data.length() - 1 - i) - '0';
                if (i % 2 == 0) {
                    digit *= 2;
                    digit = digit / 10 + digit % 10;
                }
                sum += digit;
            }
            return String.valueOf((10 - sum % 10) % 10);
        }
        if (DecodeType.PZN.equals(type)) {
            // Weights from 2 (seven-digit PZN) or 1 (eight-digit PZN) upwards, modulo 11.
            int weight = data.length() == 6 ? 2 : 1;
            int sum = 0;
            for (int i = 0; i < data.length(); i++) {
                sum += (data.charAt(i) - '0') * (weight + i);
            }
            return sum % 11 == 10 ? null : String.valueOf(sum % 11);
        }
        com.aspose.barcode.internal.checksum.ChecksumResult check = new ChecksumCalculator().calculate(type, data);
        return check == null ? null : check.getValue();
    }

    /**
     * Holds the text and the check characters read from one symbol.
     */
    public static class StageResult {
        public String text = "";
        public SingleDecodeType type = DecodeType.NONE;
        /**
         * 3 when the check characters were verified, else 0 or the number of check characters.
         */
        public int level = 0;
        public String checksum = "";
        public Integer[] digits = new Integer[0];
        public float scaleX = 0;
        public float scaleY = 0;

        public StageResult() {
        }

        public StageResult(SingleDecodeType type, Integer[] digits) {
            this.type = type;
            this.digits = digits;
        }
    }

    /**
     * The data and the check characters split off it; checkLength is the level the check gives
     * the read, 3 once the check characters are verified.
     */
    public static class ChecksumResult {
        public String data = "";
        public String checkDigit = "";
        public int checkLength = 0;
    }
}
