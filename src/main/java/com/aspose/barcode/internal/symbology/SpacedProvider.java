package com.aspose.barcode.internal.symbology;

/**
 * Marks an encoder whose rows are separated by ';', so the renderer adds the row spacing below
 * the last row.
 */
public interface SpacedProvider {
}
