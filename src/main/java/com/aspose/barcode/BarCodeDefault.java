package com.aspose.barcode;

/**
 * Adds no members, so it behaves exactly as BarCodeBuilder.
 */
public class BarCodeDefault extends BarCodeBuilder {
}
