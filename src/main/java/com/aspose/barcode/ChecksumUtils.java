package com.aspose.barcode;

/**
 * Internal class. Check values of the symbologies whose check is computed over binary data.
 */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    /**
     * The 11-bit frame check sequence of the USPS Intelligent Mail barcode: CRC-11 with generator
     * polynomial 0xF35 over the 102 data bits, given as 13 bytes, most significant first, of which
     * the first byte holds only two bits.
     */
    public static int calculateChecksum(int[] bytes) {
        int generator = 0x0F35;
        int fcs = 0x07FF;
        int data = bytes[0] << 5;
        for (int bit = 2; bit < 8; bit++) {
            fcs = ((fcs ^ data) & 0x400) != 0 ? (fcs << 1) ^ generator : fcs << 1;
            fcs &= 0x7FF;
            data <<= 1;
        }
        for (int i = 1; i < 13; i++) {
            data = bytes[i] << 3;
            for (int bit = 0; bit < 8; bit++) {
                fcs = ((fcs ^ data) & 0x400) != 0 ? (fcs << 1) ^ generator : fcs << 1;
                fcs &= 0x7FF;
                data <<= 1;
            }
        }
        return fcs;
    }

    /**
     * The combination number of one element set of a GS1 DataBar character (ISO/IEC 24724): the
     * rank of the widths among all sets with the same module sum, no element wider than maxWidth.
     * Unless allowAllWide is set, only sets holding at least one narrow element are counted.
     */
    public static int countCombinations(int[] widths, int maxWidth, boolean allowAllWide) {
        return com.google.zxing.oned.rss.RSSUtils.getRSSvalue(widths, maxWidth, !allowAllWide);
    }

    /**
     * The checksum contribution of one GS1 DataBar Expanded character: each element width times the
     * weight of its element in the given 1-based row of the weight table.
     */
    public static int calculateSymbolChecksumWeight(Byte[] widths, com.aspose.barcode.internal.bitmap.IntBitmap weights,
            int row) {
        int sum = 0;
        for (int i = 0; i < widths.length; i++) {
            sum += widths[i] * weights.getValue(i, row - 1);
        }
        return sum;
    }
}
