package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;

/// Additional properties for DataMatrix barcode.
public final class DataMatrixProperties {
    /**
     * Ecc and encode mode accept any int without checks or notifications. Both default to 0.
     */
    private int ecc;


    /// Encode ECC
    public int getEcc() {
        return ecc;
    }

    /// Encode ECC
    public void setEcc(int value) {
        ecc = value;
    }

    private int encodeMode;


    /// Encode Mode
    public int getEncodeMode() {
        return encodeMode;
    }

    /// Encode Mode
    public void setEncodeMode(int value) {
        encodeMode = value;
    }

    /// <returns>Returns a string that represents the current object.</returns>
    @Override
    public String toString() {
        // Prints only these two fields, so a new instance shows both as 0.
        return StringHelper.format("Ecc: {0}; EncodeMode: {1}", new Object[]{getEcc(), getEncodeMode()});
    }

    public DataMatrixProperties() {

    }
}
