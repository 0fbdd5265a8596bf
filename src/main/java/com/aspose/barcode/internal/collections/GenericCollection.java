package com.aspose.barcode.internal.collections;

import java.util.Collection;

/**
 * A sized, iterable collection of items.
 */
public interface GenericCollection<T> extends GenericEnumerable<T>, Collection<T> {

    int addItem(T item);
}
