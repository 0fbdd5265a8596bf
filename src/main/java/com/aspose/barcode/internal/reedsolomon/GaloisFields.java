package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisField;

/**
 * The fields the Reed-Solomon codes of the symbologies work in.
 */
public final class GaloisFields {
    private static final GaloisField DOT_CODE = new GaloisField(113, 3);

    private GaloisFields() {
    }

    /**
     * GF(113) with generator 3, the field of DotCode's error correction.
     */
    public static GaloisField getDotCodeField() {
        return DOT_CODE;
    }
}
