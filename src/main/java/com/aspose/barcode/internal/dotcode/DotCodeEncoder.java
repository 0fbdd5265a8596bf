package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.tables.DotCodeTables;

/**
 * Encodes DotCode. Digits go in pairs in code set C; other text latches to code set B (ASCII 32
 * to 127). The mask codeword, the masked data and 3 + data/2 Reed-Solomon codewords over GF(113)
 * become a stream of dots: two mask bits, nine dots per codeword, padding dots and the six corner
 * dots, all padding and corners on. The stream fills a checkerboard of W x H positions (W + H
 * odd), column by column from the top left when H is even, row by row from the bottom left when
 * H is odd, the order DotCodeDecoder reads. Each row of the result holds '^' for a dot and ',' for
 * an empty position.
 */
public class DotCodeEncoder extends BarCodeSettings {
    private static final int GF = 113;
    private static final int LATCH_B = 106;
    private static final int CORNERS = 6;

    public DotCodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int[] data = toCodewords(text);
        int eccLength = 3 + data.length / 2;
        int needed = 2 + 9 * (data.length + eccLength) + CORNERS;
        // Rows and columns of about 2:3, with W * H / 2 positions for the stream.
        int height = 5;
        int width;
        while (true) {
            width = (2 * needed + height - 1) / height;
            if ((width + height) % 2 == 0) {
                width++;
            }
            if (width <= height * 3 / 2 + 1) {
                break;
            }
            height++;
        }

        int mask = getParameters().getDotCodeMask();
        boolean[][] best = null;
        for (int m = 0; m < DotCodeTables.maskFactors.length; m++) {
            if (mask >= 0 && mask < DotCodeTables.maskFactors.length && m != mask) {
                continue;
            }
            boolean[][] grid = place(codewords(data, eccLength, m), width, height);
            if (best == null || longestGap(grid) < longestGap(best)) {
                best = grid;
            }
        }

        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < height; y++) {
            if (y > 0) {
                rows.append('\n');
            }
            for (int x = 0; x < width; x++) {
                rows.append(best[y][x] ? '^' : ',');
            }
        }
        return rows.toString();
    }

    /**
     * An even count of digits as pairs in code set C, anything else as code set B.
     */
    private int[] toCodewords(String text) {
        if (!text.isEmpty() && text.length() % 2 == 0 && text.chars().allMatch(c -> c >= '0' && c <= '9')) {
            int[] pairs = new int[text.length() / 2];
            for (int i = 0; i < pairs.length; i++) {
                pairs[i] = Integer.parseInt(text.substring(2 * i, 2 * i + 2));
            }
            return pairs;
        }
        int[] codewords = new int[text.length() + 1];
        codewords[0] = LATCH_B;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 32 || c > 127) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
            codewords[i + 1] = c - 32;
        }
        return codewords;
    }

    /**
     * The mask value, the data masked with it and the error correction codewords.
     */
    private static int[] codewords(int[] data, int eccLength, int mask) {
        int[] codewords = new int[1 + data.length + eccLength];
        codewords[0] = mask;
        for (int i = 0; i < data.length; i++) {
            codewords[i + 1] = (data[i] + i * DotCodeTables.maskFactors[mask]) % GF;
        }
        addErrorCorrection(codewords, data.length + 1, eccLength);
        return codewords;
    }

    /**
     * Appends eccLength Reed-Solomon codewords to the first dataLength ones: roots 3^1 to
     * 3^eccLength, interleaved in blocks of at most 112 codewords.
     */
    private static void addErrorCorrection(int[] codewords, int dataLength, int eccLength) {
        int total = dataLength + eccLength;
        int step = (total + 111) / 112;
        for (int start = 0; start < step; start++) {
            int nd = (dataLength - start + step - 1) / step;
            int nc = (total - start + step - 1) / step - nd;
            // Generator polynomial, highest coefficient (1) first.
            int[] generator = new int[nc + 1];
            generator[0] = 1;
            int root = 1;
            for (int i = 1; i <= nc; i++) {
                root = root * 3 % GF;
                for (int j = i; j >= 1; j--) {
                    generator[j] = (generator[j] + GF - generator[j - 1] * root % GF) % GF;
                }
            }
            int[] remainder = new int[nc];
            for (int i = 0; i < nd; i++) {
                int feedback = (codewords[start + i * step] + remainder[0]) % GF;
                for (int j = 0; j < nc - 1; j++) {
                    remainder[j] = (remainder[j + 1] + GF - feedback * generator[j + 1] % GF) % GF;
                }
                remainder[nc - 1] = (GF - feedback * generator[nc] % GF) % GF;
            }
            for (int j = 0; j < nc; j++) {
                codewords[start + (nd + j) * step] = (GF - remainder[j]) % GF;
            }
        }
    }

    /**
     * Places the dot stream on the checkerboard positions in reading order.
     */
    private static boolean[][] place(int[] codewords, int width, int height) {
        int size = width * height / 2;
        int[][] positions = new int[size][];
        int n = 0;
        if (height % 2 == 0) {
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (x % 2 == y % 2) {
                        positions[n++] = new int[]{x, y};
                    }
                }
            }
        } else {
            for (int y = height - 1; y >= 0; y--) {
                for (int x = 0; x < width; x++) {
                    if (x % 2 == y % 2) {
                        positions[n++] = new int[]{x, y};
                    }
                }
            }
        }
        StringBuilder stream = new StringBuilder();
        stream.append(codewords[0] >> 1 & 1).append(codewords[0] & 1);
        for (int i = 1; i < codewords.length; i++) {
            stream.append(DotCodeTables.toDots(DotCodeTables.dotPatterns[codewords[i]]));
        }
        while (stream.length() < size - CORNERS) {
            stream.append('1');
        }

        // The six corner positions are read last; they and the padding are always on.
        int h = height % 2 == 0 ? height / 2 : width / 2;
        int[] corners = {size - 1, h - 1, size - h - 1, 2 * h - 1, size - h, 0};
        boolean[][] grid = new boolean[height][width];
        int next = 0;
        for (int i = 0; i < size; i++) {
            boolean corner = false;
            for (int c : corners) {
                corner |= c == i;
            }
            int[] p = positions[i];
            grid[p[1]][p[0]] = corner || stream.charAt(next++) == '1';
        }
        return grid;
    }

    /**
     * The longest run of empty positions along a row or a column; the mask with the shortest is
     * used.
     */
    private static int longestGap(boolean[][] grid) {
        int longest = 0;
        for (int y = 0; y < grid.length; y++) {
            int run = 0;
            for (int x = y % 2; x < grid[y].length; x += 2) {
                run = grid[y][x] ? 0 : run + 1;
                longest = Math.max(longest, run);
            }
        }
        for (int x = 0; x < grid[0].length; x++) {
            int run = 0;
            for (int y = x % 2; y < grid.length; y += 2) {
                run = grid[y][x] ? 0 : run + 1;
                longest = Math.max(longest, run);
            }
        }
        return longest;
    }
}
