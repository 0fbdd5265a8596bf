package com.aspose.barcode.internal.encoding;

/**
 * The settings a text value is read under; none of the present types uses any.
 */
public class ParseSettings {
}
