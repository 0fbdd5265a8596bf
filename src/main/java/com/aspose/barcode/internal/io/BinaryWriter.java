/*
 * Turns ints and bytes into byte arrays and passes them to the wrapped Stream's write. Ints go out
 * as four little-endian bytes, which BinaryReader.readInt decodes.
 */
package com.aspose.barcode.internal.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes numbers to a stream in little-endian byte order.
 */
public class BinaryWriter {
    private final Stream stream;

    public BinaryWriter(Stream stream) {
        this.stream = stream;
    }

    public void writeInt(int value) {
        // For example, 0x01020304 is written as bytes 04 03 02 01.
        writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
    }

    public void writeByte(byte value) {
        writeBytes(new byte[]{value});
    }

    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Closes the underlying stream.
     */
    public void dispose() {
        stream.close();
    }
}
