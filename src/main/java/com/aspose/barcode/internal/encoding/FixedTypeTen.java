/*
 * An AtomicDatatype that overrides only getTypeCode, returning 10.
 */
package com.aspose.barcode.internal.encoding;

class FixedTypeTen extends AtomicDatatype {

    @Override
    public int getTypeCode() {
        return 10;
    }
}
