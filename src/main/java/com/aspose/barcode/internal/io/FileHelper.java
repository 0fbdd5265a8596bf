package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * File queries.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * True when path names an existing file (not a directory).
     */
    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
