/*
 * Forwards the encoder parameters to its parent and adds no behaviour of its own.
 */
package com.aspose.barcode;

/**
 Simplest encoder implementation.
 */
public class SimpleConcatEncoder extends ConcatEncoder {
    public SimpleConcatEncoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }
}
