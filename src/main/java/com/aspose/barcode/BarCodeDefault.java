package com.aspose.barcode;

/**
 * Adds no members, so it behaves exactly as BarCodeGenerator2.
 */
public class BarCodeDefault extends BarCodeGenerator2 {
}
