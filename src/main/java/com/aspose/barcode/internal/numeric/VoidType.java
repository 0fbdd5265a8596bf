/*
 * Single-instance marker type meaning no value, whose text is StringHelper.Empty.
 */
package com.aspose.barcode.internal.numeric;

@TypeMarker
final public class VoidType {

    public static final VoidType INSTANCE = new VoidType();

    private VoidType() {
    }

    public String toString() {
        return StringHelper.Empty;
    }

}
