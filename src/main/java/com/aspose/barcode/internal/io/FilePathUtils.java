package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * File name helpers.
 */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    /**
     * The extension of the last name in path, with its leading dot ("a/b.png" gives ".png"), or an
     * empty string when that name has none or ends with the dot. A null path gives null.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        int separator = Math.max(path.lastIndexOf(File.separatorChar), path.lastIndexOf('/'));
        if (dot <= separator || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }
}
