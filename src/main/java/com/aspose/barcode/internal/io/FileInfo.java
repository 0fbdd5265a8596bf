package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * A file named by its path.
 */
public class FileInfo {
    private final File file;

    public FileInfo(String path) {
        this.file = new File(path);
    }

    /**
     * The size of the file in bytes.
     */
    public long getLength() {
        return file.length();
    }
}
