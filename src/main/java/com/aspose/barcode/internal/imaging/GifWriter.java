/*
 * Encodes an Android bitmap as a GIF file held in memory and then written to the stream in one
 * call. First it builds a colour table, either exact or the fixed fallback. Next it turns each
 * pixel into a one-byte index and writes the header, colour table and image descriptor. Finally it
 * compresses the indices with LZW through BlockWriter, which packs codes into sub-blocks.
 */
package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a bitmap as a single-image GIF89a with a global colour table and LZW-compressed pixel
 * indices. An image of up to 256 colours keeps them exactly; one with more is mapped to a fixed
 * 3-3-2 RGB palette (black and white stay exact). Alpha is dropped.
 */
final class GifWriter {
    /**
     * 4096 is the number of codes a 12-bit code can hold, the largest width this encoder uses.
     */
    private static final int MAX_CODES = 4096;

    private GifWriter() {
    }

    static void write(Bitmap bitmap, OutputStream stream) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // A LinkedHashMap keeps first-seen order, so each colour's index is the order in which it
        // first appears in the pixels.
        Map<Integer, Integer> palette = new LinkedHashMap<>();
        for (int pixel : pixels) {
            int rgb = pixel & 0xFFFFFF;
            if (!palette.containsKey(rgb)) {
                // A 257th distinct colour discards the exact palette, and the fixed 3-3-2 palette
                // is used instead.
                if (palette.size() == 256) {
                    palette = null;
                    break;
                }
                palette.put(rgb, palette.size());
            }
        }

        int[] colors;
        byte[] indices = new byte[pixels.length];
        if (palette != null) {
            colors = new int[palette.size()];
            for (Map.Entry<Integer, Integer> entry : palette.entrySet()) {
                colors[entry.getValue()] = entry.getKey();
            }
            for (int i = 0; i < pixels.length; i++) {
                // Every pixel's colour is already in the map, because the scan above ran to the
                // end without finding a 257th colour.
                indices[i] = (byte) (int) palette.get(pixels[i] & 0xFFFFFF);
            }
        } else {
            colors = new int[256];
            for (int i = 0; i < 256; i++) {
                // Index bits rrrgggbb scale back to 0..255. For example 0 gives black and 255
                // gives r=7, g=7, b=3, each scaled to 255, which is white.
                colors[i] = ((i >> 5) * 255 / 7) << 16 | ((i >> 2 & 7) * 255 / 7) << 8 | (i & 3) * 255 / 3;
            }
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Rounds a channel to the nearest of 8 levels. For red 128: (896+127)/255 = 4.
                int r = ((p >> 16 & 0xFF) * 7 + 127) / 255;
                int g = ((p >> 8 & 0xFF) * 7 + 127) / 255;
                int b = ((p & 0xFF) * 3 + 127) / 255;
                indices[i] = (byte) (r << 5 | g << 2 | b);
            }
        }

        // The colour table holds 2^tableBits entries, at least 2.
        int tableBits = 1;
        // For 3 colours the loop stops at tableBits 2, a table of 4 entries. For 1 colour it stays
        // at 1, a table of 2.
        while ((1 << tableBits) < colors.length) {
            tableBits++;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        writeShort(out, width);
        writeShort(out, height);
        // The packed field sets the global colour table flag and 8-bit colour resolution, and
        // stores the table size as tableBits-1.
        out.write(0x80 | 0x70 | (tableBits - 1));
        out.write(0);
        out.write(0);
        // Unused table slots past colors.length are padded with black.
        for (int i = 0; i < (1 << tableBits); i++) {
            int rgb = i < colors.length ? colors[i] : 0;
            out.write(rgb >> 16 & 0xFF);
            out.write(rgb >> 8 & 0xFF);
            out.write(rgb & 0xFF);
        }

        // Image descriptor: the image sits at 0,0 and covers the full width and height.
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        // There is no local colour table and no interlacing.
        out.write(0);

        // The GIF minimum LZW code size may not be below 2, so a 2-colour table still uses 2.
        int minCodeSize = Math.max(2, tableBits);
        out.write(minCodeSize);
        compress(indices, minCodeSize, new BlockWriter(out));
        out.write(0x3B);
        stream.write(out.toByteArray());
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    /**
     * Variable-length LZW as GIF decoders expect it: a clear code first, the code width grows when
     * the next free code no longer fits, and a full table is cleared and restarted.
     */
    private static void compress(byte[] indices, int minCodeSize, BlockWriter out) {
        // With minCodeSize 8, clear is 256, end is 257, the first free code is 258 and codes start
        // at 9 bits.
        int clearCode = 1 << minCodeSize;
        int endCode = clearCode + 1;
        Map<Integer, Integer> table = new HashMap<>();
        int nextCode = endCode + 1;
        int codeSize = minCodeSize + 1;

        out.writeCode(clearCode, codeSize);
        int prefix = indices.length > 0 ? indices[0] & 0xFF : 0;
        for (int i = 1; i < indices.length; i++) {
            int symbol = indices[i] & 0xFF;
            // The prefix code (below 4096) and the 8-bit symbol fit together in one int key.
            int key = prefix << 8 | symbol;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            out.writeCode(prefix, codeSize);
            // The width grows once the next free code reaches 1<<codeSize, for example 512 at 9
            // bits. This happens before the entry is added, and the width is capped at 12.
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
            // When all 4096 codes are used, no entry is added. A clear code is sent and the table
            // and width restart.
            if (nextCode < MAX_CODES) {
                table.put(key, nextCode++);
            } else {
                out.writeCode(clearCode, codeSize);
                table.clear();
                nextCode = endCode + 1;
                codeSize = minCodeSize + 1;
            }
            prefix = symbol;
        }
        // Flushes the last pending string, with the same width check as inside the loop.
        out.writeCode(prefix, codeSize);
        if (nextCode >= (1 << codeSize) && codeSize < 12) {
            codeSize++;
        }
        out.writeCode(endCode, codeSize);
        out.finish();
    }

    /**
     * Packs codes least significant bit first into data sub-blocks of at most 255 bytes.
     */
    private static final class BlockWriter {
        private final ByteArrayOutputStream out;
        /**
         * 255 bytes is the largest data sub-block a GIF allows, since its length must fit in one
         * byte.
         */
        private final byte[] block = new byte[255];
        private int blockLength;
        private int bits;
        private int bitCount;

        BlockWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void writeCode(int code, int size) {
            // Codes are packed least significant bit first. Fewer than 8 bits are pending, so a
            // code of up to 12 bits fits in the int.
            bits |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                writeByte(bits & 0xFF);
                bits >>>= 8;
                bitCount -= 8;
            }
        }

        private void writeByte(int value) {
            block[blockLength++] = (byte) value;
            // A full block is emitted at once with its length byte in front.
            if (blockLength == block.length) {
                flushBlock();
            }
        }

        private void flushBlock() {
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }

        void finish() {
            // Leftover bits go out as one final byte, padded with zeros.
            if (bitCount > 0) {
                writeByte(bits & 0xFF);
                bits = 0;
                bitCount = 0;
            }
            flushBlock();
            // A zero-length block ends the image data.
            out.write(0);
        }
    }
}
