package com.aspose.barcode.internal.t;

/**
 * How a rectified symbol image is scanned.
 */
public enum ScanMode {
    /**
     * Every result whose corners lie inside the scanned image.
     */
    STANDARD
}
