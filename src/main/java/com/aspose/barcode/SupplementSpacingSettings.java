package com.aspose.barcode;

/**
 * Marks an encoder whose code text, when placed beside the bars, also leaves the supplement space.
 */
public interface SupplementSpacingSettings {
}
