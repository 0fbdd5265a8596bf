package com.aspose.barcode.internal.numeric;

/**
 * Base of the value types that copy themselves: Clone() returns a new copy and CloneTo(target)
 * writes this value into an existing one.
 */
public abstract class GenericObject<T> {

    public abstract T Clone();

    public abstract void CloneTo(T target);
}
