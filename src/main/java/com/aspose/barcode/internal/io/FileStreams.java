package com.aspose.barcode.internal.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * Opens files as streams. The modes are those of a file mode: 2 creates the file or empties an
 * existing one for writing, 3 opens an existing file for reading.
 */
public final class FileStreams {
    private FileStreams() {
    }

    public static Stream open(String path, int mode) {
        try {
            switch (mode) {
                case 2: {
                    RandomAccessFile file = new RandomAccessFile(path, "rw");
                    file.setLength(0);
                    return new Stream(file);
                }
                case 3:
                    return new Stream(new RandomAccessFile(path, "r"));
                default:
                    throw new IllegalArgumentException("Unsupported file mode: " + mode);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
