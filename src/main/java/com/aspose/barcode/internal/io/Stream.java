package com.aspose.barcode.internal.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * A file opened for reading or writing. I/O failures are thrown as UncheckedIOException.
 */
public class Stream {
    private final RandomAccessFile file;

    Stream(RandomAccessFile file) {
        this.file = file;
    }

    /**
     * The length of the stream in bytes.
     */
    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads up to count bytes into buffer at offset; returns how many were read, 0 at the end.
     */
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = file.read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
