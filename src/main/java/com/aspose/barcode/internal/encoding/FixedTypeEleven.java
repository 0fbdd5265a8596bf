/*
 * Extends the code 10 datatype and overrides only the type code, giving 11.
 */
package com.aspose.barcode.internal.encoding;

class FixedTypeEleven extends FixedTypeTen {

    @Override
    public int getTypeCode() {
        return 11;
    }
}
