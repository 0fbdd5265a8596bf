package com.aspose.barcode.internal.numeric;

/**
 * Base of the enumeration value types; copies like every GenericObject.
 */
public abstract class Struct<T> extends GenericObject<T> {
}
