package com.aspose.barcode.internal.numeric;

/**
 * Marks a type whose instances compare with others of the same type through an equals(T)
 * method of their own.
 */
public interface IEquatable<T> {
}
