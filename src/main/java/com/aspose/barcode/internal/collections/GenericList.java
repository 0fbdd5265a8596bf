package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.numeric.ArrayHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The list used throughout the library: an {@link ArrayList} with the index-and-count members
 * (.NET {@code List<T>} style) that the callers use.
 */
public class GenericList<T> extends ArrayList<T> implements GenericCollection<T> {

    public GenericList() {
    }

    public GenericList(int capacity) {
        super(capacity);
    }

    public GenericList(Collection<? extends T> items) {
        super(items);
    }

    public T getItem(int index) {
        return get(index);
    }

    public T at(int index) {
        return get(index);
    }

    public T get_Item(int index) {
        return get(index);
    }

    public T getPoint(int index) {
        return get(index);
    }

    public void setItem(int index, T item) {
        set(index, item);
    }

    /**
     * Adds the item at the end and returns its index.
     */
    public int addItem(T item) {
        add(item);
        return size() - 1;
    }

    public void addPoint(T item) {
        add(item);
    }

    public void addRange(Iterable<? extends T> items) {
        for (T item : items) {
            add(item);
        }
    }

    public void insertAt(int index, T item) {
        add(index, item);
    }

    public void insertItem(int index, T item) {
        add(index, item);
    }

    public T removeAt(int index) {
        return remove(index);
    }

    public T removeItemAt(int index) {
        return remove(index);
    }

    public boolean removeItem(T item) {
        return remove(item);
    }

    public boolean containsItem(T item) {
        return contains(item);
    }

    /**
     * Returns a new list holding {@code count} items starting at {@code index}.
     */
    public GenericList<T> getRange(int index, int count) {
        return new GenericList<>(subList(index, index + count));
    }

    public void reverse() {
        Collections.reverse(this);
    }

    /**
     * Sorts the items in their natural order; they must be {@link Comparable}.
     */
    public void sort() {
        sort(null);
    }

    public Iterator<T> iterate() {
        return iterator();
    }

    public Iterator<T> getIterator() {
        return iterator();
    }

    public Iterator<T> createIterator() {
        return iterator();
    }

    /**
     * Copies the items into the array, starting at its index.
     */
    public void copyTo(ArrayHelper array, int index) {
        ArrayHelper.copy(ArrayHelper.wrap(toArray()), 0, array, index, size());
    }

    public GenericList<T> cloneList() {
        return new GenericList<>(this);
    }

    public GenericList<T> copy() {
        return new GenericList<>(this);
    }
}
