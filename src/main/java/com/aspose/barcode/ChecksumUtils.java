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
}
