package com.aspose.barcode.internal.io;

import java.io.EOFException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Reads numbers written by BinaryWriter (little-endian) from a stream.
 */
public class BinaryReader {
    private final Stream stream;

    public BinaryReader(Stream stream) {
        this.stream = stream;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public int readInt() {
        return ByteBuffer.wrap(readFully(4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public byte readByte() {
        return readFully(1)[0];
    }

    /**
     * Reads up to count bytes; the result is shorter only when the stream ends first.
     */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        int total = 0;
        int n;
        while (total < count && (n = stream.read(buffer, total, count - total)) > 0) {
            total += n;
        }
        return total == count ? buffer : Arrays.copyOf(buffer, total);
    }

    private byte[] readFully(int count) {
        byte[] bytes = readBytes(count);
        if (bytes.length < count) {
            throw new UncheckedIOException(new EOFException("Unable to read beyond the end of the stream."));
        }
        return bytes;
    }

    /**
     * Closes the underlying stream.
     */
    public void dispose() {
        stream.close();
    }
}
