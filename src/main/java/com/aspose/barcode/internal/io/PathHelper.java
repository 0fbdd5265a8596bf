package com.aspose.barcode.internal.io;

/**
 * Checks of path syntax.
 */
public final class PathHelper {
    private PathHelper() {
    }

    /**
     * A path is valid when it holds no NUL character, the only character a file path on this
     * platform cannot contain.
     */
    public static boolean isValidPath(String path) {
        return path != null && path.indexOf('\0') < 0;
    }
}
