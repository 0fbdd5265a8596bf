package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.numeric.ArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The dictionary used throughout the library: a {@link LinkedHashMap}, so keys keep their insertion
 * order, with the .NET {@code Dictionary<K,V>} members that the callers use.
 */
public class Dictionary<K, V> extends LinkedHashMap<K, V> implements Iterable<KeyValuePair<K, V>> {

    public Dictionary() {
    }

    /**
     * Adds an entry; a key that is already present is an error.
     */
    public void add(K key, V value) {
        if (containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    public void addEntry(K key, V value) {
        add(key, value);
    }

    public void setItem(K key, V value) {
        put(key, value);
    }

    public void setValue(K key, V value) {
        put(key, value);
    }

    /**
     * Returns the value of a key that must be present.
     */
    public V getValue(K key) {
        if (!containsKey(key)) {
            throw new NoSuchElementException("The given key was not present in the dictionary.");
        }
        return get(key);
    }

    /**
     * Writes the value of the key to {@code value[0]} and returns true when the key is present;
     * otherwise leaves {@code value[0]} as it is and returns false.
     */
    public boolean tryGetValue(K key, V[] value) {
        if (!containsKey(key)) {
            return false;
        }
        value[0] = get(key);
        return true;
    }

    public boolean tryGet(K key, V[] value) {
        return tryGetValue(key, value);
    }

    public boolean lookup(K key, V[] value) {
        return tryGetValue(key, value);
    }

    public boolean hasKey(K key) {
        return containsKey(key);
    }

    public Collection<K> getKeys() {
        return keySet();
    }

    /**
     * Returns the values in key order, as a list of their own.
     */
    public GenericList<V> getValues() {
        return new GenericList<>(values());
    }

    @Override
    public Iterator<KeyValuePair<K, V>> iterator() {
        final Iterator<Map.Entry<K, V>> entries = entrySet().iterator();
        return new Iterator<KeyValuePair<K, V>>() {
            public boolean hasNext() {
                return entries.hasNext();
            }

            public KeyValuePair<K, V> next() {
                Map.Entry<K, V> entry = entries.next();
                return new KeyValuePair<>(entry.getKey(), entry.getValue());
            }
        };
    }
}
