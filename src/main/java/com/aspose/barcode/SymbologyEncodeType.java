/*
 * Encode type whose package-private constructor passes index, name and classification to
 * BaseEncodeType.
 */
package com.aspose.barcode;

public class SymbologyEncodeType extends BaseEncodeType {

    SymbologyEncodeType(short typeIndex, String typeName, int classification){
        super(typeIndex, typeName, classification);
    }
}
