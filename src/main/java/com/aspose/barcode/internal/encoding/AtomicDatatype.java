package com.aspose.barcode.internal.encoding;

/**
 * A data type of text values, identified by its type code (see ValueConverter.mapCategory for
 * how codes nest).
 */
abstract class AtomicDatatype {
    public abstract int getTypeCode();
}
