package com.aspose.barcode;

/**
 * Generates Codabar barcode.
 */
public class Codabar extends BarCodeBuilder {
}
