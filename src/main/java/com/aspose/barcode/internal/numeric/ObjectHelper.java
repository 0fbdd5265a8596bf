/*
 * Static helpers for identity and value equality of objects and byte arrays, and for an object's
 * runtime Type.
 */
package com.aspose.barcode.internal.numeric;

import java.util.Arrays;
import java.util.Objects;

/**
 * Identity and value equality of objects, and their runtime type.
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static Type getType(Object value) {
        // A null value throws NullPointerException, since getClass is called on it.
        return Type.of(value.getClass());
    }
}
