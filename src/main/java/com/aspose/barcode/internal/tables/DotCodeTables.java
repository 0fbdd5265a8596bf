package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.collections.Dictionary;

/**
 * DotCode tables shared by the encoder and the decoder.
 */
public final class DotCodeTables {
    /**
     * Weight added to each following codeword by the masks 0 to 3, modulo 113.
     */
    public static final int[] maskFactors = {0, 3, 7, 17};

    /**
     * Dot patterns of the codeword values 0 to 112: nine dots, five of them on, first dot in the
     * highest bit.
     */
    public static final int[] dotPatterns = {
            0x155, 0x0ab, 0x0ad, 0x0b5, 0x0d5, 0x156, 0x15a, 0x16a, 0x1aa, 0x0ae,
            0x0b6, 0x0ba, 0x0d6, 0x0da, 0x0ea, 0x12b, 0x12d, 0x135, 0x14b, 0x14d,
            0x153, 0x159, 0x165, 0x169, 0x195, 0x1a5, 0x1a9, 0x057, 0x05b, 0x05d,
            0x06b, 0x06d, 0x075, 0x097, 0x09b, 0x09d, 0x0a7, 0x0b3, 0x0b9, 0x0cb,
            0x0cd, 0x0d3, 0x0d9, 0x0e5, 0x0e9, 0x12e, 0x136, 0x13a, 0x14e, 0x15c,
            0x166, 0x16c, 0x172, 0x174, 0x196, 0x19a, 0x1a6, 0x1ac, 0x1b2, 0x1b4,
            0x1ca, 0x1d2, 0x1d4, 0x05e, 0x06e, 0x076, 0x07a, 0x09e, 0x0bc, 0x0ce,
            0x0dc, 0x0e6, 0x0ec, 0x0f2, 0x0f4, 0x117, 0x11b, 0x11d, 0x127, 0x133,
            0x139, 0x147, 0x163, 0x171, 0x18b, 0x18d, 0x193, 0x199, 0x1a3, 0x1b1,
            0x1c5, 0x1c9, 0x1d1, 0x02f, 0x037, 0x03b, 0x03d, 0x04f, 0x067, 0x073,
            0x079, 0x08f, 0x0c7, 0x0e3, 0x0f1, 0x11e, 0x13c, 0x178, 0x18e, 0x19c,
            0x1b8, 0x1c6, 0x1cc};

    /**
     * The dot patterns as strings of '1' (dot) and '0', each mapped to its codeword value, in
     * ascending order of the patterns. A group of nine dots that no pattern is nearer than another
     * (none on, or all) takes the first key's value, 93: were it 0, a grid sampled off its dots
     * would read as all zero codewords, a word that Reed-Solomon correction accepts.
     */
    public static final Dictionary<String, Byte> codewordPatterns = new Dictionary<String, Byte>();

    static {
        for (int pattern = 0; pattern < 512; pattern++) {
            for (int value = 0; value < dotPatterns.length; value++) {
                if (dotPatterns[value] == pattern) {
                    codewordPatterns.add(toDots(pattern), (byte) value);
                }
            }
        }
    }

    private DotCodeTables() {
    }

    /**
     * The nine dots of a pattern, first dot first.
     */
    public static String toDots(int pattern) {
        StringBuilder dots = new StringBuilder(9);
        for (int bit = 8; bit >= 0; bit--) {
            dots.append((pattern >> bit & 1) == 1 ? '1' : '0');
        }
        return dots.toString();
    }
}
