package com.aspose.barcode.internal.numeric;

/**
 * Reads integers from their bytes.
 */
public final class BitConverter {

    private BitConverter() {
    }

    /**
     * The 16-bit value of bytes[index] (low byte) and bytes[index + 1] (high byte).
     */
    public static short toInt16(byte[] bytes, int index) {
        return (short) ((bytes[index] & 0xFF) | (bytes[index + 1] << 8));
    }

    /**
     * The 32-bit value of the four bytes from index, read lowest byte first when littleEndian is
     * set and highest byte first otherwise.
     */
    public static int toInt32(byte[] bytes, int index, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = bytes[index + (littleEndian ? 3 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }

    /**
     * The four bytes of the value, lowest byte first.
     */
    public static byte[] getBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
