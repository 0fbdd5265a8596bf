package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * The Code 128 stage: checks the modulo 103 check symbol of the symbol values (start, data,
 * check, stop) and turns the data into text. Function characters are kept as the markers
 * Code128DataParser uses: FNC1 as \u00CF, FNC2 as \u00CA, FNC3 as \u00C9, FNC4 as \u00CD.
 */
class CodewordChecker extends ChecksumStage {
    protected static final char FNC1 = '\u00CF';
    protected static final char FNC2 = '\u00CA';
    protected static final char FNC3 = '\u00C9';
    protected static final char FNC4 = '\u00CD';
    private static final int SET_A = 103;
    private static final int SET_B = 104;
    private static final int SET_C = 105;
    private static final int STOP = 106;

    public ChecksumStage createDecoder() {
        return new CodewordChecker();
    }

    @Override
    public ChecksumStage duplicate() {
        return createDecoder();
    }

    @Override
    public StageResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options) {
        return decodeCodewords(values, type, options);
    }

    /**
     * The text of a Code 128 symbol, or null when its check symbol does not hold.
     */
    public StageResult decodeCodewords(Integer[] values, BaseDecodeType type, DecodeOptions options) {
        ChecksumResult part = extractChecksum(values, options);
        if (part == null) {
            return null;
        }
        StageResult result = new StageResult(DecodeType.CODE_128, values);
        result.checksum = part.checkDigit;
        result.level = part.checkLength;
        result.text = part.data;
        return result;
    }

    /**
     * True for start, data values, check and stop whose check symbol holds.
     */
    public boolean isValid(Integer[] values) {
        if (values.length < 4 || values[0] < SET_A || values[0] > SET_C || values[values.length - 1] != STOP) {
            return false;
        }
        int sum = values[0];
        for (int i = 1; i < values.length - 2; i++) {
            if (values[i] < 0 || values[i] > 102) {
                return false;
            }
            sum += i * values[i];
        }
        return sum % 103 == values[values.length - 2];
    }

    /**
     * The text of the data values and the check symbol (as its value), or null when the check does
     * not hold.
     */
    protected ChecksumResult extractChecksum(Integer[] values, DecodeOptions options) {
        if (!isValid(values)) {
            return null;
        }
        String text = decodeCodewords(ArrayUtils.copyOf(values, values.length - 2));
        if (text == null || text.isEmpty()) {
            return null;
        }
        ChecksumResult result = new ChecksumResult();
        result.data = text;
        result.checkDigit = String.valueOf(values[values.length - 2]);
        result.checkLength = 3;
        return result;
    }

    /**
     * The text without its function-character markers, or with each written as "<FNCn>".
     */
    protected String formatData(boolean strip, String data) {
        char[] markers = { FNC4, FNC3, FNC2, FNC1 };
        String[] names = { "<FNC4>", "<FNC3>", "<FNC2>", "<FNC1>" };
        for (int i = 0; i < markers.length; i++) {
            data = data.replace(String.valueOf(markers[i]), strip ? "" : names[i]);
        }
        return data;
    }

    /**
     * See {@link #formatData(boolean, String)}.
     */
    protected static String convertText(boolean strip, String text) {
        return new CodewordChecker().formatData(strip, text);
    }

    /**
     * The text of a start value and the data values after it; null for an unknown start value.
     */
    protected static String decodeCodewords(Integer[] codes) {
        if (codes.length == 0 || codes[0] < SET_A || codes[0] > SET_C) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        int set = codes[0];
        for (int i = 1; i < codes.length; i++) {
            int value = codes[i];
            int current = set;
            if (value == 98 && set != SET_C && i + 1 < codes.length) {
                // Shift: the next value alone is read in the other of sets A and B.
                current = set == SET_A ? SET_B : SET_A;
                value = codes[++i];
            }
            if (current == SET_C && value < 100) {
                text.append((char) ('0' + value / 10)).append((char) ('0' + value % 10));
            } else if (value < 96) {
                text.append(current == SET_A && value >= 64 ? (char) (value - 64) : (char) (value + 32));
            } else if (value == 102) {
                text.append(FNC1);
            } else if (value == 96) {
                text.append(FNC3);
            } else if (value == 97) {
                text.append(FNC2);
            } else if (value == 99) {
                set = SET_C;
            } else if (value == 100) {
                if (current == SET_B) {
                    text.append(FNC4);
                } else {
                    set = SET_B;
                }
            } else if (value == 101) {
                if (current == SET_A) {
                    text.append(FNC4);
                } else {
                    set = SET_A;
                }
            } else {
                return null;
            }
        }
        return text.toString();
    }
}
