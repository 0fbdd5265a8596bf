package com.aspose.barcode;

/**
 * Marks an encoder whose own code text gets the code text spacing under the bars.
 */
public interface CodeTextSpacingSettings {
}
