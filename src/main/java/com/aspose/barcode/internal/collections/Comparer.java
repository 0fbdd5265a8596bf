package com.aspose.barcode.internal.collections;

import java.util.Comparator;

/**
 * Comparers of values.
 */
public final class Comparer {

    /**
     * Compares {@link Comparable} values in their natural order.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Comparator<Object> DEFAULT = (a, b) -> ((Comparable) a).compareTo(b);

    private Comparer() {
    }
}
