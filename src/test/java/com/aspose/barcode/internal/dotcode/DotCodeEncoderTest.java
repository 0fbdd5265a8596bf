/*
 * Checks that DotCodeEncoder output decodes back to the input text for each mask setting. It walks
 * the dot grid line by line and drops the six corner dots. It reads the two mask bits, then turns
 * each 9-bit group into an unmasked codeword value and passes the values to DotCodeTextDecoder.
 */
package com.aspose.barcode.internal.dotcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.tables.DotCodeTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The encoder's dots, read back in the order and with the tables DotCodeDecoder uses.
 */
@RunWith(RobolectricTestRunner.class)
public class DotCodeEncoderTest {
    @Test
    public void dotsReadBackAsTheText() {
        for (String text : new String[]{"DotCode 123", "12345678"}) {
            // Mask -1 leaves the choice to the encoder, so the check at the mask bits compares
            // only when a specific mask 0 to 3 was requested.
            for (int mask = -1; mask < 4; mask++) {
                EncoderParameters parameters = new EncoderParameters();
                parameters.setEncodeType(EncodeTypes.DOT_CODE);
                parameters.setDotCodeMask(mask);
                String[] rows = new DotCodeEncoder(parameters).encode(text).split("\n");
                int height = rows.length;
                int width = rows[0].length();
                // Width plus height must be odd. With an even height the width is odd and the
                // reverse, which the per-line dot count below relies on.
                assertEquals(1, (width + height) % 2);

                // Checkerboard positions: columns from the top left for an even height, rows from
                // the bottom left for an odd one; the six corner dots are read last.
                List<Character> dots = new ArrayList<>();
                // With an even height, outer walks the columns left to right and inner walks each
                // column top down. With an odd height, outer walks the rows from the bottom and
                // inner walks each row left to right.
                for (int outer = 0; outer < (height % 2 == 0 ? width : height); outer++) {
                    for (int inner = 0; inner < (height % 2 == 0 ? height : width); inner++) {
                        int x = height % 2 == 0 ? outer : inner;
                        int y = height % 2 == 0 ? inner : height - 1 - outer;
                        char cell = rows[y].charAt(x);
                        // Only cells whose x and y share parity can hold a dot, '^' being a set
                        // dot; every other cell must be ','.
                        if (x % 2 == y % 2) {
                            dots.add(cell == '^' ? '1' : '0');
                        } else {
                            assertEquals(',', cell);
                        }
                    }
                }
                // Half the cells of a line are dot positions, so an even-height column holds
                // height / 2 dots and an odd-height row holds width / 2.
                int perLine = height % 2 == 0 ? height / 2 : width / 2;
                int size = dots.size();
                StringBuilder bits = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    // Corners are the first and last dot of the first line, the last dot of the
                    // second line, the last dot of the second-last line, and the first and last
                    // dot of the final line; each must be set.
                    boolean corner = i == size - 1 || i == perLine - 1 || i == size - perLine - 1 || i == 2 * perLine - 1
                            || i == size - perLine || i == 0;
                    assertTrue(!corner || dots.get(i) == '1');
                    if (!corner) {
                        bits.append(dots.get(i));
                    }
                }

                // The first two remaining bits give the mask number, 0 to 3.
                int usedMask = Integer.parseInt(bits.substring(0, 2), 2);
                assertTrue(mask < 0 || usedMask == mask);
                // Data, then 3 + data / 2 error correction codewords, then padding dots.
                int data = text.equals("12345678") ? 4 : text.length() + 1;
                byte[] values = new byte[data];
                for (int i = 0; i < data; i++) {
                    // Codeword i occupies the 9 bits starting at 2 + 9 * i; masking with 0xFF
                    // gives the table value as unsigned.
                    int value = DotCodeTables.codewordPatterns.getValue(bits.substring(2 + 9 * i, 11 + 9 * i)) & 0xFF;
                    // The subtracted term is already reduced mod 113, so adding 113 keeps the sum
                    // non-negative before the final % 113.
                    values[i] = (byte) ((value - i * DotCodeTables.maskFactors[usedMask] % 113 + 113) % 113);
                }
                // After 12 data codewords, 12 + 3 + 6 = 21 codewords take bits up to 2 + 189 =
                // 191, and everything beyond must be set dots.
                assertTrue(bits.substring(2 + 9 * (data + 3 + data / 2)).matches("1*"));
                String[] decoded = new String[1];
                // The decoded text comes back through the one-element array.
                DotCodeTextDecoder.decodeText(values, decoded);
                assertEquals(text, decoded[0]);
            }
        }
    }
}
