package com.aspose.barcode.internal.encoding;

/**
 * The context a text value is read in; none of the present types uses any.
 */
public class ParseContext {
}
