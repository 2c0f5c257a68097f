package com.prinetra.lib.collections;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keys and values in insertion order, found by a linear search: meant for the few entries of a
 * resource table, iterated by index with valueAt.
 */
public class ArrayMap<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    private int indexOf(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            if (Objects.equals(keys.get(i), key)) return i;
        }
        return -1;
    }

    /**
     * Replaces the value of a key already present, keeping its place.
     */
    public void put(K key, V value) {
        int index = indexOf(key);
        if (index < 0) {
            keys.add(key);
            values.add(value);
        } else {
            values.set(index, value);
        }
    }

    /**
     * Null when the key is absent.
     */
    public V get(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public int getLength() {
        return keys.size();
    }

    public V valueAt(int index) {
        return values.get(index);
    }
}
