package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * 64-bit FNV-1a hashes of byte data, used to spot repeated images and blocks.
 */
public final class HashUtils {
    private static final long OFFSET_BASIS = 0xcbf29ce484222325L;
    private static final long PRIME = 0x100000001b3L;

    private HashUtils() {
    }

    public static long hash(byte[] data) {
        long hash = OFFSET_BASIS;
        for (byte value : data) {
            hash ^= value & 0xFF;
            hash *= PRIME;
        }
        return hash;
    }

    /**
     * The hash of the pixels, row by row, and of the size.
     */
    public static long hash(ByteBitmap bitmap) {
        long hash = hash(bitmap.data);
        hash = (hash ^ bitmap.width) * PRIME;
        return (hash ^ bitmap.height) * PRIME;
    }
}
