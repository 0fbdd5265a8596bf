package com.aspose.barcode.internal.collections;

/**
 * A sequence that can be iterated; the type that {@link GenericList#addRange(Iterable)} and its
 * callers hand around for any source of items.
 */
public interface GenericEnumerable<T> extends Iterable<T> {
}
