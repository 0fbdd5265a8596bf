package com.aspose.barcode.internal.decoded;

/**
 * The data a frame decoder leaves as the result of its last complete decoding step.
 */
public class DecodedData {
}
