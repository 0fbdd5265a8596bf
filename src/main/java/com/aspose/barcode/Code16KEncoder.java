package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import java.util.Arrays;

import uk.org.okapibarcode.backend.Code128;

/**
 * Encodes Code 16K as its data rows, start to stop pattern, one text row each; the separator bars
 * between the rows are drawn by the layout. The code sets are chosen as Code 128 chooses them
 * (the served Code 128 encoder); the rows, pads and check characters follow EN 12323.
 */
public class Code16KEncoder extends BarCodeSettings {
    /** Start and stop patterns, and the pattern each row starts and stops with. */
    private static final String[] START_STOP = {"3211", "2221", "2122", "1411", "1132", "1231", "1114", "3112"};
    private static final int[] STOP_OF_ROW = {0, 1, 2, 3, 4, 5, 6, 7, 4, 5, 6, 7, 0, 1, 2, 3};
    private static final int PAD = 103;

    public Code16KEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int[] data = CodeSets.values(text);
        int rows = Math.max(2, (data.length + 2 + 4) / 5);
        if (rows > 16) {
            throw new BarCodeException("Input too long");
        }
        int[] values = new int[rows * 5];
        Arrays.fill(values, PAD);
        // The mode character: the row count and the first code set (start A, B or C).
        values[0] = 7 * (rows - 2) + data[0] - 103;
        System.arraycopy(data, 1, values, 1, data.length - 1);
        int n = values.length - 2;
        int first = 0;
        int second = 0;
        for (int i = 0; i < n; i++) {
            first += (i + 2) * values[i];
            second += (i + 1) * values[i];
        }
        first %= 107;
        values[n] = first;
        values[n + 1] = (second + first * (n + 1)) % 107;

        StringBuilder symbol = new StringBuilder();
        for (int row = 0; row < rows; row++) {
            // A one-module bar follows the start pattern.
            StringBuilder widths = new StringBuilder(START_STOP[row % 8]).append('1');
            for (int i = 0; i < 5; i++) {
                widths.append(CodeSets.pattern(values[row * 5 + i]));
            }
            widths.append(START_STOP[STOP_OF_ROW[row]]);
            if (row > 0) {
                symbol.append('\n');
            }
            for (int i = 0; i < widths.length(); i++) {
                symbol.append(String.valueOf(i % 2 == 0 ? '1' : '0').repeat(widths.charAt(i) - '0'));
            }
        }
        return symbol.toString();
    }

    /** The Code 128 symbol characters the served encoder chooses for the text. */
    private static final class CodeSets extends Code128 {
        /** The start character (103 to 105) and the data characters, without check and stop. */
        static int[] values(String text) {
            String widths = SymbolPatterns.encode(new CodeSets(), text).pattern[0];
            int[] values = new int[widths.length() / 6 - 2];
            for (int i = 0; i < values.length; i++) {
                values[i] = Arrays.asList(CODE128_TABLE).indexOf(widths.substring(6 * i, 6 * i + 6));
            }
            return values;
        }

        /** Code 16K draws value 106 as a character of six elements, unlike the Code 128 stop. */
        static String pattern(int value) {
            return value == 106 ? "211133" : CODE128_TABLE[value];
        }
    }
}
