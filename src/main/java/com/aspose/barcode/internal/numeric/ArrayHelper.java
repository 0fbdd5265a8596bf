package com.aspose.barcode.internal.numeric;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An array of any element type seen as one object, as the runtime Array class is: it copies
 * itself (a shallow clone) and copies ranges into another array of the same element type.
 */
public final class ArrayHelper {
    private final Object array;

    private ArrayHelper(Object array) {
        this.array = array;
    }

    public static ArrayHelper wrap(Object array) {
        return new ArrayHelper(array);
    }

    public static ArrayHelper fromArray(Object array) {
        return wrap(array);
    }

    public static ArrayHelper fromJava(Object array) {
        return wrap(array);
    }

    /**
     * A new array holding the same elements.
     */
    public Object copy() {
        int length = java.lang.reflect.Array.getLength(array);
        Object result = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, result, 0, length);
        return result;
    }

    public Object cloneArray() {
        return copy();
    }

    public Object get() {
        return copy();
    }

    public Object toArray() {
        return copy();
    }

    /**
     * Copies all elements into the destination, starting at its index.
     */
    public void copyTo(ArrayHelper destination, int index) {
        System.arraycopy(array, 0, destination.array, index, java.lang.reflect.Array.getLength(array));
    }

    public static void copy(ArrayHelper source, int sourceIndex, ArrayHelper destination, int destinationIndex, int length) {
        System.arraycopy(source.array, sourceIndex, destination.array, destinationIndex, length);
    }

    public static int getLength(Object array, int dimension) {
        Object current = array;
        for (int i = 0; i < dimension; i++) {
            current = java.lang.reflect.Array.get(current, 0);
        }
        return java.lang.reflect.Array.getLength(current);
    }

    public static <T> void sort(T[] array) {
        Arrays.sort(array);
    }

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    public static <T> List<T> toEnumerable(T[] array) {
        return Arrays.asList(array);
    }

    /**
     * The elements, boxed, as a read-only list.
     */
    public static <T> List<T> asEnumerable(ArrayHelper array) {
        return ToList(array.array);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> ToList(Object array) {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return (T) java.lang.reflect.Array.get(array, index);
            }

            @Override
            public int size() {
                return java.lang.reflect.Array.getLength(array);
            }
        };
    }

    /**
     * The index of the value in the sorted list, or the bitwise complement of its insertion point.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int binarySearch(List list, Object value) {
        return Collections.binarySearch((List<Object>) list, value, (Comparator) Comparator.naturalOrder());
    }
}
